/*
 * Handles the splash screen's startup check. A failed call, or an unsuccessful or empty response,
 * falls back to SplashActivity.checkDataAndStart. A good response stores the trick value and the
 * weekly share limit, then takes one path: an update dialog, a data download, or
 * activity.startCountdown().
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;
import com.elveto.empiresandpuzzles.toolbox.network.responses.CheckModel;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashCheckModelCallback implements Callback<CheckModel> {
    public final SplashActivity activity;

    public SplashCheckModelCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CheckModel> call, Throwable t) {
        SplashActivity.checkDataAndStart(activity);
    }

    @Override
    public void onResponse(Call<CheckModel> call, Response<CheckModel> response) {
        if (response.isSuccessful() && response.body() != null) {

            AppUtils.setTrick(activity, (response.body().getTrick()));
            Context context = activity;
            int maxWeeklyShares = response.body().getMaxWeeklyShares();
            // Mode 0 is Context.MODE_PRIVATE, and apply() writes in the background. This runs
            // before the branch, so the limit is saved even when the update dialog appears.
            context.getSharedPreferences("eptoolbox-app", 0).edit().putInt("maxweekly", maxWeeklyShares).apply();

            // The installed app is older than the minimum supported version
            if (response.body().getMinAndroidVersion() > 157) {
                // For example, a minimum of 158 shows this dialog and skips the data check. Yes
                // opens the Play Store and No finishes the splash activity.
                AppUtils.createUpdateDialog(activity)
                        .setPositiveButton(R.string.yes, new SplashSettingsDialogListener(activity))
                        .setNegativeButton(R.string.no, new SplashExitDialogListener(activity))
                        .create()
                        .show();
            } else if (response.body().getDataVersion() > AppUtils.getDataVersion(activity)) {
                // Newer game data is available: download it before continuing
                int dataVersion = response.body().getDataVersion();
                activity.progressMessage.setVisibility(View.VISIBLE);
                App.getRestService();
                // The new version goes to SplashInitDataCallback to be recorded after the
                // download. With server 12 and local 11 this path runs; with 11 and 11 it falls
                // through to the countdown.
                SplashInitDataCallback callback = new SplashInitDataCallback(activity, dataVersion);
                String userToken = AppUtils.getTrick(activity);
                String languageCode = AppUtils.getLanguage(activity);
                App.getRestService().datasync(userToken, languageCode).enqueue(callback);
            } else {
                activity.startCountdown();
            }
        } else {
            SplashActivity.checkDataAndStart(activity);
        }
    }
}
