/*
 * Retrofit callback for the game-data download. A successful response with a body is loaded into
 * App.dataManager, its dataVersion is saved and the countdown starts. Any other outcome falls back
 * to SplashActivity.checkDataAndStart.
 */
package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;
import com.elveto.empiresandpuzzles.toolbox.network.responses.InitData;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashInitDataCallback implements Callback<InitData> {
    public final SplashActivity activity;
    public final int dataVersion;

    public SplashInitDataCallback(SplashActivity activity, int dataVersion) {
        this.activity = activity;
        this.dataVersion = dataVersion;
    }

    @Override
    public void onFailure(Call<InitData> call, Throwable t) {
        SplashActivity.checkDataAndStart(activity);
    }

    @Override
    public void onResponse(Call<InitData> call, Response<InitData> response) {
        if (response.isSuccessful() && response.body() != null) {
            App.dataManager.loadInitData(response.body());
            // The version is saved only after loadInitData returns, so a failed or empty response
            // leaves the stored version unchanged.
            AppUtils.setDataVersion(activity, this.dataVersion);
            activity.startCountdown();
        } else {
            SplashActivity.checkDataAndStart(activity);
        }
    }
}
