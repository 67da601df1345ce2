package app.signin;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.signin.ForgotPasswordActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Success shows a toast and closes the screen. An HTTP error passes the error body to
 * handleResetResponse. A network failure or any exception shows the generic error.
 */
public class ForgotPasswordCallback implements Callback<JsonObject> {

  public final ForgotPasswordActivity activity;

  public ForgotPasswordCallback(ForgotPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(Call<JsonObject> call, Throwable t) {
    this.activity.showResetError();
  }

  @Override
  public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    try {
      if (response.isSuccessful()) {
        // success
        Toast.makeText(this.activity, this.activity.getString(R.string.password_request_sent), Toast.LENGTH_LONG).show();
        this.activity.finishAfterTransition();
      } else {
        // error
        ForgotPasswordActivity.handleResetResponse(this.activity, response.errorBody());
      }
    } catch (Exception ex) {
      this.activity.showResetError();
    }
  }
}
