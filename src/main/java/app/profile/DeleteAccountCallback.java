/*
 * Handles the server reply to deleting a game account. On success with a body it deletes the same
 * account from the local table, shows a confirmation toast and closes the update screen. On a
 * failed request or an error status it shows the activity's error.
 */
package app.profile;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountUpdateActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAccountCallback implements Callback<JsonObject>
{
    final private GameAccountUpdateActivity activity;

    public DeleteAccountCallback(GameAccountUpdateActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(Call<JsonObject> call, Throwable t)
    {
        GameAccountUpdateActivity.showError(this.activity);
    }

    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
    {
        if (response.isSuccessful() && response.body() != null) {
            try {
                // activity.account is the one DeleteConfirmListener sent to the server, so the
                // local row removed matches the remote one.
                App.dataManager.gameAccountRepository.dao.delete(activity.account);
                Toast.makeText(this.activity, this.activity.getString(R.string.success_delete_gameaccount), Toast.LENGTH_LONG).show();
                this.activity.finishAfterTransition();
            }
            catch (Exception ignored) { }
        }
        else {
            GameAccountUpdateActivity.showError(this.activity);
        }
    }
}
