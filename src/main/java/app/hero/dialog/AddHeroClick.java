/*
 * Validates the add-hero dialog and, when it is valid, sends the new hero to the server. The
 * checks run in order: a maxed or not-maxed choice must be made, the not-maxed path needs a grade,
 * and the network must be available; each failure shows a toast and stops. The level and grade are
 * then derived from the dialog's radios, seek bar and the hero's stars. A fresh MyHero is built
 * and enqueued with an AddHeroCallback, which handles the reply.
 */
package app.hero.dialog;

import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;

import app.helpers.AppUtils;

public class AddHeroClick implements View.OnClickListener {
    public final AddHeroDialog dialog;

    public AddHeroClick(final AddHeroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (!this.dialog.maxedRadio.isChecked() && !this.dialog.noMaxRadio.isChecked()) {
            final var activity = this.dialog.activity;
            AppUtils.showToast(activity, R.string.error_select_maxed_hero, activity, Toast.LENGTH_LONG);
        } else {
            // selectedGrade is -1 until a grade view is tapped, and AddHeroDialog resets it to -1
            // whenever the maxed choice changes.
            if (this.dialog.noMaxRadio.isChecked() && this.dialog.selectedGrade == -1) {
                final var activity = this.dialog.activity;
                AppUtils.showToast(activity, R.string.error_select_grade, activity, Toast.LENGTH_LONG);
            } else if (!app.util.AppUtils.isNetworkAvailable(this.dialog.activity)) {
                var activity = this.dialog.activity;
                AppUtils.showToast(activity, R.string.not_connected, activity, Toast.LENGTH_LONG);
            } else {
                int level;

                // A maxed hero gets the fixed level for its stars: 3 stars gives 50, 4 stars gives
                // 70 and any other count gives 80. Otherwise the seek bar value is used.
                if (this.dialog.hero.getStars() == 3) {
                    if (this.dialog.maxedRadio.isChecked()) {
                        level = 50;
                    } else {
                        level = this.dialog.levelSeekBar.getProgress();
                    }
                } else if (this.dialog.hero.getStars() == 4) {
                    if (this.dialog.maxedRadio.isChecked()) {
                        level = 70;
                    } else {
                        level = this.dialog.levelSeekBar.getProgress();
                    }
                } else {
                    if (this.dialog.maxedRadio.isChecked()) {
                        level = 80;
                    } else {
                        level = this.dialog.levelSeekBar.getProgress();
                    }
                }
                // extraRadio1 adds 5 on top, so a maxed 4-star hero with it checked is sent with
                // level 75.
                if (this.dialog.extraRadio1.isChecked()) {
                    level = level + 5;
                }
                // A maxed hero's grade is not picked in the dialog, so it is set here: 3 for a
                // 3-star hero, 4 for every other star count.
                if (this.dialog.maxedRadio.isChecked()) {
                    if (this.dialog.hero.getStars() == 3) {
                        this.dialog.selectedGrade = 3;
                    } else {
                        this.dialog.selectedGrade = 4;
                    }
                }
                var dialog = this.dialog;
                // Hides the confirm button while the request is pending; AddHeroCallback or
                // showAddHeroError makes it visible again.
                dialog.progressBar.setVisibility(View.VISIBLE);
                dialog.confirmButton.setVisibility(View.INVISIBLE);

                Hero hero = dialog.hero;
                MyHero model = dialog.myHero;
                final var selectedGrade = dialog.selectedGrade;
                final var addHeroCallback = new AddHeroCallback(dialog);

                final var gameAccount = new SimpleGameAccount();
                gameAccount.setId(App.dataManager.gameAccountRepository.findDefault().getId());

                final var token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();

                // The sent object carries only the hero id, the default game account, the emblems,
                // the level and the grade, with its own id left null.
                var myHero = new MyHero();

                final var baseHero = new Hero();
                baseHero.setId(hero.getId());
                myHero.hero = baseHero;

                myHero.gameAccount = gameAccount;

                myHero.setEmblems(model.getEmblems());
                myHero.setLevel(level);
                myHero.setGrade(selectedGrade);
                myHero.setId(null);
                App.getRestService().addHero(token, myHero).enqueue(addHeroCallback);
            }
        }
    }
}
