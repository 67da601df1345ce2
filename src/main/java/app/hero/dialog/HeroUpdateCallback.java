/*
 * Handles the server's reply to a hero update sent from HeroUpgradeDialog. On a successful
 * response with a body, it writes the dialog's already edited MyHero to the local database and
 * refreshes the list adapter if one was given. It then swaps the progress bar back for the submit
 * button, shows a success toast and closes the dialog. Any other response, and any transport
 * failure, goes to HeroUpgradeDialog.showUpdateFailure, which restores the button and leaves the
 * dialog open.
 */
package app.hero.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeroUpdateCallback implements Callback<MyHero> {

    public final HeroUpgradeDialog dialog;

    public HeroUpdateCallback(HeroUpgradeDialog heroUpgradeDialog) {
        dialog = heroUpgradeDialog;
    }

    @Override
    public void onResponse(Call<MyHero> call, Response<MyHero> response) {

        try {
            if(response.isSuccessful() && response.body() != null) {

                // The local row is saved from dialog.myHero, which the click listener edited
                // before sending the request, not from the response body.
                App.dataManager.myHeroRepository.dao.update(dialog.myHero);

                if(dialog.callback != null)
                    dialog.callback.notifyDataSetChanged();

                Objects.requireNonNull(dialog);
                try {

                    dialog.progressBar.setVisibility(View.INVISIBLE);
                    dialog.submitButton.setVisibility(View.VISIBLE);
                    Activity activity = dialog.activity;
                    Toast.makeText(activity, activity.getString(R.string.success_modify_hero), Toast.LENGTH_LONG).show();
                    Dialog shownDialog = dialog.dialog;
                    if(shownDialog != null) shownDialog.dismiss();

                }catch (Exception e) {
                    e.getMessage();
                }

            } else {

                HeroUpgradeDialog.showUpdateFailure(dialog);

            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void onFailure(Call<MyHero> call, Throwable t) {
        HeroUpgradeDialog.showUpdateFailure(dialog);
    }
}
