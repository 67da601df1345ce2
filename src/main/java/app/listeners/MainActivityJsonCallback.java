/*
 * Retrofit callback that records, through AppUtils.setFcmSent, that the FCM data was sent when the
 * response is successful. The JsonObject body is never read.
 */
package app.listeners;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivityJsonCallback implements Callback<JsonObject> {

    public final MainActivity activity;

    public MainActivityJsonCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            try {
                // Any exception from this write is swallowed. Unsuccessful responses, and failures
                // (where onFailure is empty), leave the flag unset.
                AppUtils.setFcmSent(activity.getApplicationContext());
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }
}
