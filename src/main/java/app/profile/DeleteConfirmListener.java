/*
 * Positive button of the delete dialog. It checks connectivity and swaps the update and remove
 * buttons for a progress bar. It then asks the server, with the user's token, to remove the
 * current account and hands the reply to DeleteAccountCallback.
 */
package app.profile;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountUpdateActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;

public class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final private GameAccountUpdateActivity activity;

    public DeleteConfirmListener(GameAccountUpdateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // Offline, the dialog is already closed and only a toast appears; no buttons are hidden
        // and no request is sent.
        if(!AppUtils.isNetworkAvailable(this.activity))
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.not_connected), Toast.LENGTH_LONG).show();
            return;
        }
        // Hiding both buttons while the request runs stops a second update or delete from starting
        // for the same account.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.updateButton.setVisibility(View.INVISIBLE);
        activity.removeButton.setVisibility(View.INVISIBLE);
        int accountId = activity.account.getId();
        Callback callback = new DeleteAccountCallback(this.activity);
        String auth = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
        Call<JsonObject> call = App.getRestService().removeGameAccount(auth, accountId);
        call.enqueue(callback);
    }
}
