/*
 * Closes the sign-up screen on click; finishAfterTransition lets any shared-element exit
 * transition run before the activity finishes.
 */
package app.signin;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;

public final class CloseClickListener implements View.OnClickListener {

  public final SignUpActivity activity;

  public CloseClickListener(SignUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finishAfterTransition();
  }

}
