/*
 * Builds and sends asynchronous REST requests for the default game account: its heroes, its teams,
 * and registration of this device's push token. Every method first looks up the default account in
 * the game account repository. loadHeroes and loadTeams take their auth value from the stored
 * global user's token, while the two register methods take it from AppUtils.getTrick. No response
 * is handled here: each call is enqueued and the caller's callback receives the outcome.
 */
package app.core;

import android.content.Context;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.params.DeviceRegister;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;

import java.util.ArrayList;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;

public class GameApi
{
    public void loadHeroes(Callback<ArrayList<MyHero>> callback)
    {
        GameAccount gameAccount = App.dataManager.gameAccountRepository.findDefault();
        // With no default account nothing is sent and the callback is never invoked, so callers
        // must not wait on it.
        if(gameAccount == null)
            return;
        SimpleGameAccount account = new SimpleGameAccount();
        account.setId(gameAccount.getId());
        // loadGlobalUser() is dereferenced directly, so a stored user record must exist before
        // this is called.
        String auth = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
        Call<ArrayList<MyHero>> call = App.getRestService().getMyHeroes(auth, account);
        call.enqueue(callback);
    }

    public void loadTeams(Callback<ArrayList<MyTeam>> callback)
    {
        String auth = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
        GameAccount account = App.dataManager.gameAccountRepository.findDefault();
        if(account != null) {
            // The account id is sent as text built by appending it to an empty builder, e.g. id 42
            // becomes "42".
            Call<ArrayList<MyTeam>> call = App.getRestService().getMyTeams(auth, app.helpers.AppUtils.createBuilder("").append(account.getId()).toString());
            call.enqueue(callback);
        }
    }

    public void registerDeviceWithToken(Context context, String fcmToken, Callback<JsonObject> callback)
    {
        String auth = AppUtils.getTrick(context);
        String lang = AppUtils.getLanguage(context);
        DeviceRegister params = new DeviceRegister();
        params.setFcmToken(fcmToken);
        params.setLang(lang);
        params.setType("android");
        GameAccount account = App.dataManager.gameAccountRepository.findDefault();
        // Without a default account the device is still registered, just with no game account id
        // attached.
        if(account != null)
            params.setGameAccountID(account.getId());
        Call<JsonObject> call = App.getRestService().registerDevice(auth, params);
        call.enqueue(callback);
    }

    /**
     * Unlike registerDeviceWithToken, the token comes from AppUtils.getFcmToken rather than a
     * parameter, and nothing is sent when there is no default account.
     */
    public void registerDeviceForAccount(Context context, Callback<JsonObject> callback)
    {
        String auth = AppUtils.getTrick(context);
        String lang = AppUtils.getLanguage(context);
        String tmpfcm = AppUtils.getFcmToken(context);
        DeviceRegister params = new DeviceRegister();
        params.setFcmToken(tmpfcm);
        params.setLang(lang);
        params.setType("android");
        GameAccount gameAccount = App.dataManager.gameAccountRepository.findDefault();
        if(gameAccount != null) {
            params.setGameAccountID(gameAccount.getId());
            Call<JsonObject> call = App.getRestService().registerDevice(auth, params);
            call.enqueue(callback);
        }
    }
}
