/*
 * Handles the startup data download for LanguageActivity. A successful response with a body is
 * loaded into App.dataManager, its version is recorded and the main screen opens. A network
 * failure, error status or empty body falls back to LanguageActivity.checkFirstRun.
 */
package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;
import com.elveto.empiresandpuzzles.toolbox.network.responses.InitData;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InitDataCallback implements Callback<InitData> {
    private final LanguageActivity activity;
    /**
     * Version supplied by the caller. It is stored only after loadInitData returns, so an
     * exception while loading leaves the previous version recorded.
     */
    private final int dataVersion;

    public InitDataCallback(LanguageActivity activity, int dataVersion) {
        this.activity = activity;
        this.dataVersion = dataVersion;
    }

    @Override
    public void onFailure(Call<InitData> call, Throwable error) {
        LanguageActivity.checkFirstRun(this.activity);
    }

    @Override
    public void onResponse(Call<InitData> call, Response<InitData> response) {
        if (response.isSuccessful() && response.body() != null) {
            App.dataManager.loadInitData(response.body());
            AppUtils.setDataVersion(this.activity, this.dataVersion);
            this.activity.openMainActivity();
        } else {
            LanguageActivity.checkFirstRun(this.activity);
        }

    }
}
