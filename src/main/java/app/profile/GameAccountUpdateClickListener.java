/*
 * Handles the update button on the account screen. It first checks for a network connection and a
 * non-blank username. It then hides the update and remove buttons behind the progress bar, copies
 * the form fields and the current account id into an UpdateGameAccount, and sends it with the
 * user's token. UpdateAccountCallback then saves the reply and closes the screen.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.params.UpdateGameAccount;
import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountUpdateActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;

public final class GameAccountUpdateClickListener implements View.OnClickListener
{
    private final GameAccountUpdateActivity activity;

    public GameAccountUpdateClickListener(GameAccountUpdateActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it)
    {
        if(!AppUtils.isNetworkAvailable(this.activity))
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.not_connected), Toast.LENGTH_LONG).show();
            return;
        }
        // Same rule as when adding: a username made only of spaces is refused, yet the untrimmed
        // text is what gets sent.
        if(TextUtils.isEmpty(this.activity.usernameInput.getText().toString().trim()))
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.error_form_username_empty), Toast.LENGTH_LONG).show();
            return;
        }
        else
        {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.updateButton.setVisibility(View.INVISIBLE);
            this.activity.removeButton.setVisibility(View.INVISIBLE);
            // defaultAccountCheck is not part of this request; UpdateAccountCallback reads it when
            // the reply arrives.
            UpdateGameAccount account = new UpdateGameAccount();
            account.setAlianceName(this.activity.allianceInput.getText().toString());
            // Both checkboxes go into the request as booleans, unlike the add form, which sends
            // "1" or "0".
            account.setAcceptShareableDeck(this.activity.mireMexCheck.isChecked());
            account.setAcceptShareNotification(this.activity.notificationCheck.isChecked());
            account.setGameUsername(this.activity.usernameInput.getText().toString());
            // The id comes from the account the screen holds, so the request targets that existing
            // account.
            account.setId(this.activity.account.getId());
            Callback callback = new UpdateAccountCallback(this.activity);
            String auth = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
            Call<GameAccount> call = App.getRestService().updateGameAccount(auth, account);
            call.enqueue(callback);
            return;
        }
    }
}
