/*
 * Opens the sign-in description link stored in the extra repository when the sign-up screen's
 * button is tapped. An empty or null value does nothing.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;

public final class OpenLinkClickListener implements View.OnClickListener {

  public final SignUpActivity activity;

  public OpenLinkClickListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (!TextUtils.isEmpty(App.dataManager.extraRepository.getSignInDescription())) {
      // The stored string is parsed as a URI for an ACTION_VIEW intent. If no app can handle it,
      // startActivity throws and the generic error toast is shown instead.
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(App.dataManager.extraRepository.getSignInDescription()));
      try {
        activity.startActivity(intent);
      } catch (Exception e) {
        Toast.makeText(activity, activity.getString(R.string.error_occured), 1).show();
      }
    }
  }

}
