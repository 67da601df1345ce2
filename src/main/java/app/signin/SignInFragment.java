/*
 * Drives the sign-in form; onViewCreated binds the fields, the focus colouring and the two
 * buttons. A valid submit hides the button behind the progress bar and enqueues a login with a
 * LoginCallback, which chains to UserInfoCallback; both callbacks restore the button through
 * showSignInError when they fail. The focused field's icon and underline take the primary colour,
 * and the other field's are greyed.
 */
package app.signin;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.network.params.LoginParam;
import com.elveto.empiresandpuzzles.toolbox.signin.ForgotPasswordActivity;

import app.util.AppUtils;

public class SignInFragment extends Fragment implements View.OnFocusChangeListener {

  public static final int REQUEST_TYPE_DEFAULT = 0;
  /**
   * Captured in onCreate. The callbacks use it for toasts, for starting services and for finishing
   * the screen.
   */
  public FragmentActivity activity;
  public EditText usernameField;
  public EditText passwordField;
  public ImageView usernameIcon;
  public ImageView passwordIcon;
  public View passwordLine;
  public View usernameLine;
  public Button signInButton;
  public ProgressBar progressBar;

  /**
   * Static so the login and user-info callbacks can call it. It undoes the submit state by hiding
   * the progress bar and showing the button, then shows a toast. Any exception, for instance from
   * getString once the fragment is no longer attached, is swallowed.
   */
  public static void showSignInError(SignInFragment fragment) {
    try {
      fragment.progressBar.setVisibility(View.INVISIBLE);
      fragment.signInButton.setVisibility(View.VISIBLE);
      Toast.makeText(fragment.activity, fragment.getString(R.string.error_signin), Toast.LENGTH_LONG).show();
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.activity = getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The XML root's layout params are resolved against container; the fragment manager attaches it.
    return inflater.inflate(R.layout.fragment_signin, container, false);
  }

  /**
   * Only a field gaining focus changes colours. Losing focus changes nothing, so the last focused
   * field keeps the primary colour until the other field takes focus.
   */
  @Override
  public void onFocusChange(View view, boolean gotFocus) {
    switch (view.getId()) {
      case R.id.signin_password:
        if (gotFocus) {
          usernameIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
          passwordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
          usernameLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
          passwordLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        // Ends the password case; the username case comes last, so it needs no break.
        break;
      case R.id.signin_username:
        if (gotFocus) {
          usernameIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
          passwordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
          usernameLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
          passwordLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
        }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    usernameField = view.findViewById(R.id.signin_username);
    passwordField = view.findViewById(R.id.signin_password);
    usernameIcon = view.findViewById(R.id.signin_username_ic);
    passwordIcon = view.findViewById(R.id.signin_password_ic);
    usernameLine = view.findViewById(R.id.signin_username_line);
    passwordLine = view.findViewById(R.id.signin_password_line);
    progressBar = view.findViewById(R.id.signin_progress);
    signInButton = view.findViewById(R.id.signin_validate);
    // The checks run in order: empty username, empty password, then network. The first one that
    // fails shows its toast and nothing is sent; for example, a filled username with an empty
    // password shows only the password toast.
    signInButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // validate form
        if (usernameField.getText().toString().isEmpty()) {
          Toast.makeText(activity, getString(R.string.error_form_is_not_email), Toast.LENGTH_LONG).show();
        } else if (passwordField.getText().toString().isEmpty()) {
          Toast.makeText(activity, getString(R.string.error_form_password_empty), Toast.LENGTH_LONG).show();
        } else if (!AppUtils.isNetworkAvailable(activity)) {
          Toast.makeText(activity, getString(R.string.not_connected), Toast.LENGTH_LONG).show();
        } else {
          // The button is hidden before the call so it cannot be tapped again while the login is
          // in flight; showSignInError shows it again on failure.
          progressBar.setVisibility(View.VISIBLE);
          signInButton.setVisibility(View.INVISIBLE);
          String username = usernameField.getText().toString();
          String password = passwordField.getText().toString();
          LoginCallback callback = new LoginCallback(SignInFragment.this);
          // signing
          LoginParam param = LoginParam.newBuilder().username(username).password(password).build();
          // Username and password are sent exactly as typed, with no trimming.
          App.getRestService().signin(param).enqueue(callback);
        }
      }
    });
    // setup forgot password button
    view.findViewById(R.id.signin_forgot_password).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clickedView) {
        SignInFragment.this.startActivity(
            new Intent(SignInFragment.this.activity, ForgotPasswordActivity.class)
        );
      }
    });
    // Both fields share this fragment as their focus listener; onFocusChange tells them apart by
    // view id.
    usernameField.setOnFocusChangeListener(this);
    passwordField.setOnFocusChangeListener(this);
  }
}
