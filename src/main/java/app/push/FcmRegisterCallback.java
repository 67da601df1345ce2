/*
 * Receives the reply to a device registration made from the messaging service. On a successful
 * status it marks the FCM token as sent; failures and exceptions leave the flag unchanged.
 */
package app.push;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.notifications.MyFirebaseMessagingService;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FcmRegisterCallback implements Callback<JsonObject>
{
    private final MyFirebaseMessagingService service;

    public FcmRegisterCallback(MyFirebaseMessagingService service) {
        this.service = service;
    }

    public void onFailure(Call<JsonObject> call, Throwable t) {}

    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
    {
        if(response.isSuccessful()) {
            try {
                // The flag is stored through the service's application context.
                AppUtils.setFcmSent(service.getApplicationContext());
            }
            catch (Exception ignored) {}
        }
    }
}
