/*
 * Retrofit callback that copies VIP status from a GlobalUser response onto the locally stored
 * user. For a successful response with a body, it reads the one stored user through the
 * globalUserRepository DAO, copies isVip and expiryDate onto it and writes it back. Exceptions
 * during that work go to the Crashlytics log, and failed calls are ignored.
 */
package app.listeners;

import android.text.TextUtils;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;

import app.database.store.GlobalUserStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GlobalUserVipCallback implements Callback<GlobalUser> {
    /**
     * The activity argument is not stored; the callback works only through App.dataManager.
     */
    public GlobalUserVipCallback(MainActivity activity) {
    }

    @Override
    public void onResponse(Call<GlobalUser> call, Response<GlobalUser> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                GlobalUserStore store = App.dataManager.globalUserRepository;
                GlobalUser user = response.body();
                GlobalUser storedUser = (GlobalUser) store.globalUserDao.queryBuilder().unique();
                // Copies the VIP state onto the locally stored user
                if (storedUser != null) {
                    storedUser.setIsVip(user.getIsVip());
                    storedUser.setExpiryDate(user.getExpiryDate());
                    store.globalUserDao.update(storedUser);
                }
            } catch (Exception e) {
                // Only non-empty messages are logged, so an exception without a message leaves no
                // record.
                if (!TextUtils.isEmpty(e.getMessage())) {
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<GlobalUser> call, Throwable t) {
    }
}
