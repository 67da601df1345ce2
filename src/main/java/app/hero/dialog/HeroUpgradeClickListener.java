/*
 * Validates the upgrade form of a HeroUpgradeDialog when submit is tapped and sends the new level,
 * grade and emblems to the server. The checks run in order: a maxed yes/no choice, then a grade
 * when "not maxed" is chosen, then network availability; a failed check shows a toast and sends no
 * request. When all pass, it edits the dialog's MyHero in memory and swaps the submit button for
 * the progress bar. It then enqueues the call with a HeroUpdateCallback, which saves or reports
 * the result.
 */
package app.hero.dialog;

import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;

import java.util.Objects;

import app.core.GameApi;
import app.util.AppUtils;

public class HeroUpgradeClickListener implements View.OnClickListener {

    public final HeroUpgradeDialog dialog;

    public HeroUpgradeClickListener(HeroUpgradeDialog heroUpgradeDialog) {
        dialog = heroUpgradeDialog;
    }


    @Override
    public void onClick(View view) {

        if(!dialog.yesMaxRadio.isChecked() && !dialog.noMaxRadio.isChecked()) {

            app.helpers.AppUtils.showToast(dialog.activity, R.string.error_select_maxed_hero, dialog.activity, Toast.LENGTH_LONG);
            return;

        } else if(dialog.noMaxRadio.isChecked() && dialog.selectedGrade == -1) {

            app.helpers.AppUtils.showToast(dialog.activity, R.string.error_select_grade, dialog.activity, Toast.LENGTH_LONG);
            return;

        } else if(!AppUtils.isNetworkAvailable(dialog.activity)) {

            app.helpers.AppUtils.showToast(dialog.activity, R.string.not_connected,
                    dialog.activity, Toast.LENGTH_LONG);

        } else {

            int level = 1;

            // A maxed hero takes its star rating's cap: 50 for 3 stars, 70 for 4 and 80 for any
            // other count. Otherwise the seek bar's value is used.
            if(dialog.hero.getStars() == 3) {

                level = dialog.yesMaxRadio.isChecked() ? 50 : dialog.levelSeekBar.getProgress();

            } else if(dialog.hero.getStars() == 4) {

                level = dialog.yesMaxRadio.isChecked() ? 70 : dialog.levelSeekBar.getProgress();

            } else {

                level = dialog.yesMaxRadio.isChecked() ? 80 : dialog.levelSeekBar.getProgress();

            }

            // The bonus is added after the cap, so a maxed 4-star hero with the bonus radio
            // checked gets level 75.
            if(dialog.bonusLevelRadio.isChecked())
                level += 5;


            // A maxed hero's grade is 3 for 3 stars and 4 otherwise, replacing any earlier pick.
            if(dialog.yesMaxRadio.isChecked())
                dialog.selectedGrade = dialog.hero.getStars() == 3 ? 3 : 4;
            else {
                // reset emblems
                dialog.myHero.setEmblems(null);
                dialog.emblemsText.setText("0");
            }

            dialog.progressBar.setVisibility(View.VISIBLE);
            dialog.submitButton.setVisibility(View.INVISIBLE);

            dialog.myHero.setLevel(level);
            dialog.myHero.setGrade(dialog.selectedGrade);

            GameApi gameApi = App.getGameApi();
            MyHero myHero = dialog.myHero;
            Hero hero = dialog.hero;
            int grade = dialog.selectedGrade;
            HeroUpdateCallback callback = new HeroUpdateCallback(dialog);
            Objects.requireNonNull(gameApi);

            // the request only carries the ids and the changed values
            SimpleGameAccount account = new SimpleGameAccount();
            account.setId(App.dataManager.gameAccountRepository.findDefault().getId());
            String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
            MyHero request = new MyHero();
            (request.hero = new Hero()).setId(hero.getId());
            request.gameAccount = account;
            request.setEmblems(myHero.getEmblems());
            request.setLevel(level);
            request.setGrade(grade);
            request.setId(myHero.getId());
            // The request carries the token of the stored global user. Retrofit delivers the reply
            // to the callback asynchronously.
            App.getRestService().updateHero(token, request).enqueue(callback);

        }

    }
}
