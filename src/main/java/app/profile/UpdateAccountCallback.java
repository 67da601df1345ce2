/*
 * Handles the server reply to an account update. On success with a body it may first mark the
 * returned account as default and clear the stored heroes. It then saves the account through
 * saveAsDefault, re-registers the device for the default account, restores the buttons and closes
 * the screen. A failed request, an error status or an exception shows the activity's error.
 */
package app.profile;

import android.view.View;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountUpdateActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateAccountCallback implements Callback<GameAccount>
{
    final private GameAccountUpdateActivity activity;

    public UpdateAccountCallback(GameAccountUpdateActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(Call<GameAccount> call, Throwable t)
    {
        GameAccountUpdateActivity.showError(this.activity);
    }

    public void onResponse(Call<GameAccount> call, Response<GameAccount> response)
    {
        if(response.isSuccessful() && response.body() != null)
        {
            try
            {
                // When the default box is ticked, the hero table is emptied so that no heroes
                // remain from before the switch.
                if(this.activity.defaultAccountCheck.isChecked())
                {
                    response.body().setDefaultGameAccount(true);
                    App.dataManager.myHeroRepository.dao.deleteAll();
                }
                App.dataManager.gameAccountRepository.saveAsDefault(response.body());
                // The registration is not awaited, because the screen closes right after. The
                // nested callback only records the FCM-sent flag on a successful status; a failed
                // registration changes nothing.
                App.getGameApi().registerDeviceForAccount(this.activity, new Callback<JsonObject>()
                {
                    public void onFailure(Call<JsonObject> call, Throwable t) {}

                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
                    {
                        if (response.isSuccessful()) {
                            try {
                                // The application context is used because the activity may already
                                // have finished when this reply arrives.
                                AppUtils.setFcmSent(UpdateAccountCallback.this.activity.getApplicationContext());
                            } catch (Exception ignored) {}
                        }
                    }
                });
                this.activity.progressBar.setVisibility(View.INVISIBLE);
                this.activity.updateButton.setVisibility(View.VISIBLE);
                this.activity.removeButton.setVisibility(View.VISIBLE);
                this.activity.finishAfterTransition();
            }
            catch(Exception ignored) {
                GameAccountUpdateActivity.showError(this.activity);
            }
        }
        else
        {
            GameAccountUpdateActivity.showError(this.activity);
        }
    }
}
