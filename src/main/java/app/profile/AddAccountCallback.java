/*
 * Handles the server reply to creating a game account. On a successful response with a body it
 * stores the returned account locally, restores the create button and closes the add screen;
 * otherwise it shows the activity's error. GameAccountAddClickListener creates it and passes in
 * the activity it updates.
 */
package app.profile;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountAddActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAccountCallback implements Callback<GameAccount>
{
    final private GameAccountAddActivity activity;

    public AddAccountCallback(GameAccountAddActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(Call<GameAccount> call, Throwable t)
    {
        GameAccountAddActivity.showError(this.activity);
    }

    public void onResponse(Call<GameAccount> call, Response<GameAccount> response)
    {
        // A successful status with an empty body counts as failure, because there is no account to
        // store.
        if (response.isSuccessful() && response.body() != null) {
            try {
                GameAccount account = response.body();
                // The account is inserted before the screen closes; if the insert throws, the
                // catch shows the error and the screen stays open.
                App.dataManager.gameAccountRepository.dao.insert(account);
                this.activity.progressBar.setVisibility(View.INVISIBLE);
                this.activity.createButton.setVisibility(View.VISIBLE);
                this.activity.finishAfterTransition();
            }
            catch (Exception ex) {
                GameAccountAddActivity.showError(this.activity);
            }
        }
        else {
            GameAccountAddActivity.showError(this.activity);
        }
    }
}
