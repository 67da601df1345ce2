/*
 * Handles the startup check response on the language screen. A failure or an unusable response
 * falls back to checkFirstRun. A good response first stores its trick value. It then offers an
 * update, starts a data sync when the server's data version is newer than the stored one, or goes
 * straight to the main activity.
 */
package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;
import com.elveto.empiresandpuzzles.toolbox.network.responses.CheckModel;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageCheckCallback implements Callback<CheckModel> {

    public final LanguageActivity activity;

    public LanguageCheckCallback(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CheckModel> call, Throwable t) {
        LanguageActivity.checkFirstRun(activity);
    }

    @Override
    public void onResponse(Call<CheckModel> call, Response<CheckModel> response) {
        if(response.isSuccessful() && response.body() != null) {
            // Stored before any branch, so the datasync call below reads it back through getTrick
            // as its token.
            AppUtils.setTrick(activity, response.body().getTrick());
            // The server's minimum version is compared with the fixed 157; above it, the update
            // dialog is shown and no data sync starts in this call.
            if(response.body().getMinAndroidVersion() > 157) {
                AppUtils.createUpdateDialog(activity)
                        .setPositiveButton(R.string.yes, new LanguageDialogListener(activity))
                        .setNegativeButton(R.string.no, new LanguageDialogClickListener(activity))
                        .create()
                        .show();
            } else {
                // An equal or older server data version skips the sync; for example, server 12
                // against stored 12 goes straight to the main activity.
                if(response.body().getDataVersion() > AppUtils.getDataVersion(activity)) {
                    int dataVersion = response.body().getDataVersion();
                    // The new version is handed to the callback that handles the sync result.
                    InitDataCallback callback = new InitDataCallback(activity, dataVersion);
                    String language = AppUtils.getLanguage(activity);
                    String token = AppUtils.getTrick(activity);
                    App.getRestService().datasync(token, language).enqueue(callback);
                } else {
                    activity.openMainActivity();
                }
            }
        } else {
            // An unsuccessful HTTP status or an empty body takes the same path as a network
            // failure.
            LanguageActivity.checkFirstRun(activity);
        }
    }
}
