package app.signin;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.network.responses.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of sign-in. A successful reply with a body passes its access token on to fetch the
 * user's info. Any other outcome shows the sign-in error.
 */
public class LoginCallback implements Callback<LoginResponse> {

  public final SignInFragment fragment;

  public LoginCallback(SignInFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Update login request failure
   */
  @Override
  public void onFailure(Call<LoginResponse> call, Throwable t) {
    SignInFragment.showSignInError(fragment);
  }

  /**
   * Update login request response
   */
  @Override
  public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
    if (response.isSuccessful()) {
      if (response.body() != null) {
        // login success
        // The token travels to UserInfoCallback because no user is saved at this point.
        String accessToken = response.body().getAccessToken();
        UserInfoCallback callback = new UserInfoCallback(fragment, accessToken);
        App.getRestService().getinfos(accessToken).enqueue(callback);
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
