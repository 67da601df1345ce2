/*
 * Second step of sign-in: receives the user profile fetched with the login's access token,
 * attaches that token, saves the user, then shows a toast, starts the hero and team loading
 * services and finishes the activity. Network failures, HTTP errors and empty bodies show the
 * sign-in error instead.
 */
package app.signin;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.services.LoadMyHeroesService;
import com.elveto.empiresandpuzzles.toolbox.services.LoadMyTeamsService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoCallback implements Callback<GlobalUser> {

  public final SignInFragment fragment;
  /**
   * The access token from the login reply. It is set on the received user before saving, so the
   * stored user carries it for later calls such as those in RequestsFragment.
   */
  public final String token;

  public UserInfoCallback(SignInFragment fragment, String token) {
    this.fragment = fragment;
    this.token = token;
  }

  /**
   * Update user infos request failure
   */
  @Override
  public void onFailure(Call<GlobalUser> call, Throwable t) {
    SignInFragment.showSignInError(this.fragment);
  }

  /**
   * Update user info request response
   */
  @Override
  public void onResponse(Call<GlobalUser> call, Response<GlobalUser> response) {
    if (response.isSuccessful()) {
      if (response.body() != null) {
        response.body().setToken(token);
        // Saving happens before the UI steps, so the user stays saved even if the toast or a
        // service start throws.
        App.dataManager.globalUserRepository.saveGlobalUser(response.body());

        try {
          // login success
          Toast.makeText(this.fragment.activity, this.fragment.getString(R.string.success_signin), Toast.LENGTH_LONG).show();
          // load account infos
          this.fragment.activity.startService(new Intent(this.fragment.activity, LoadMyHeroesService.class));
          this.fragment.activity.startService(new Intent(this.fragment.activity, LoadMyTeamsService.class));
          this.fragment.activity.finish();
        } catch (Exception ex) {
          // log error message
          if (!TextUtils.isEmpty(ex.getMessage())) {
            // Exceptions after saving are only logged to Crashlytics, and only when they carry a
            // message; no error is shown to the user.
            FirebaseCrashlytics.getInstance().log(ex.getMessage());
          }
        }
      } else {
        // error
        SignInFragment.showSignInError(this.fragment);
      }
    } else {
      // error
      SignInFragment.showSignInError(this.fragment);
    }
  }
}
