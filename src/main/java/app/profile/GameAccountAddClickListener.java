/*
 * Handles the create button on the add-account screen. It checks for a network connection and a
 * non-blank username; each failed check shows a toast and returns before any UI change or request.
 * It then shows the progress bar and sends the username, the alliance name and the mireMexCheck
 * state as multipart form fields with the user's token. AddAccountCallback then stores the created
 * account and closes the screen.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountAddActivity;

import app.util.AppUtils;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;

public final class GameAccountAddClickListener implements View.OnClickListener
{
    private final GameAccountAddActivity activity;

    public GameAccountAddClickListener(GameAccountAddActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it)
    {
        if(!AppUtils.isNetworkAvailable(this.activity))
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.not_connected), Toast.LENGTH_LONG).show();
            return;
        }
        // The username is trimmed only for this check: a name made only of spaces is rejected, but
        // the value sent below keeps any surrounding spaces.
        if(TextUtils.isEmpty(this.activity.usernameInput.getText().toString().trim()))
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.error_form_username_empty), Toast.LENGTH_LONG).show();
            return;
        }
        else
        {
            // The progress bar replaces the create button until AddAccountCallback restores the
            // button on success.
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.createButton.setVisibility(View.INVISIBLE);
            String gameUsername = this.activity.usernameInput.getText().toString();
            String alianceName = this.activity.allianceInput.getText().toString();
            boolean acceptShareableDeck = this.activity.mireMexCheck.isChecked();
            Callback callback = new AddAccountCallback(this.activity);
            String auth = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
            // Each part's name becomes the form-data field name in the request, so renaming it
            // changes what is sent.
            MultipartBody.Part providedGameUsername = MultipartBody.Part.createFormData("gameUsername", gameUsername);
            MultipartBody.Part providedAlianceName = MultipartBody.Part.createFormData("alianceName", alianceName);
            // The checkbox travels as text, "1" when checked and "0" otherwise.
            MultipartBody.Part providedAcceptShareableDeck = MultipartBody.Part.createFormData("acceptShareableDeck", acceptShareableDeck == true ? "1" : "0");
            Call<GameAccount> call = App.getRestService().createGameAccount(auth, providedGameUsername, providedAlianceName, providedAcceptShareableDeck);
            call.enqueue(callback);
            return;
        }
    }
}
