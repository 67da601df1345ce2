/*
 * Handles the server's answer to a sent reply. On success it restores the send button, confirms
 * with a toast, returns RESULT_OK and closes the screen. Error statuses, network failures and
 * exceptions all call showError.
 */
package app.miremex.reply;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.miremex.ReplyRequestActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamReplyCallback implements Callback<JsonObject> {
    public final ReplyRequestActivity activity;

    public TeamReplyCallback(ReplyRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            try {
                // The progress indicator is swapped back for the send button.
                activity.sendProgress.setVisibility(View.INVISIBLE);
                activity.sendButton.setVisibility(View.VISIBLE);
                Toast.makeText(activity, activity.getString(R.string.reply_sent_success), Toast.LENGTH_LONG).show();
                // RESULT_OK is the result returned to an activity that started this screen for a
                // result.
                activity.setResult(Activity.RESULT_OK);
                activity.finishAfterTransition();
            } catch (Exception e) {
                ReplyRequestActivity.showError(activity);
            }
        } else {
            ReplyRequestActivity.showError(activity);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        ReplyRequestActivity.showError(activity);
    }
}
