/*
 * Runs a two-step sign-up screen. On the first step the user enters a username, email, password
 * and confirmation, and the Next control moves to the second step only after validateForm accepts
 * them. On the second step, Next (when no request is running) or the validate button posts the
 * username, email and password as multipart form fields through the app's REST service, showing
 * the progress bar and hiding the button meanwhile. A successful response saves the returned user,
 * shows a toast and finishes the host activity; an error response, a failure or an exception on
 * that path goes through showSignupError, which restores the button. onViewCreated must run first
 * because it fills the view fields that the click, focus and submit code reads.
 */
package app.signin;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;

import app.core.GameApi;
import app.util.AppUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click and focus listener, so each handler switches on the view id; an id that
 * matches no case leaves everything unchanged.
 */
public class SignupFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * The view fields stay null until onViewCreated assigns them.
     */
    public TextView nextButtonText;
    public LinearLayout firstStepLayout;
    public LinearLayout secondStepLayout;
    public ImageView firstStepIcon;
    public ImageView secondStepIcon;
    public LinearLayout previousLayout;
    public LinearLayout takePictureLayout;
    public LinearLayout screenshotLayout;
    public FragmentActivity activity;
    public EditText usernameEdit;
    public EditText emailEdit;
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;
    public View usernameLine;
    public ImageView emailIcon;
    public View emailLine;
    public View passwordLine;
    public ImageView passwordIcon;
    public ImageView confirmPasswordIcon;
    public View confirmPasswordLine;
    public ImageView usernameIcon;
    /**
     * Its visibility serves as the in-flight flag: submitSignup makes it VISIBLE, onClick refuses
     * a second submit from Next while it is VISIBLE, and showSignupError hides it again.
     */
    public ProgressBar progressBar;
    /**
     * Hidden while a request runs and shown again by showSignupError.
     */
    public Button validateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks use this field for toasts and finish(), so it must be non-null before they run.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container for its layout params, and returned unattached.
        return inflater.inflate(R.layout.fragment_signup, container, false);
    }

    /**
     * Only forwards to the superclass; this fragment handles no request codes itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signup_next_layout:
                // The step is tracked only by which step layout is visible; no separate step index
                // is kept.
                if (firstStepLayout.getVisibility() == View.VISIBLE) {
                    // Validating before leaving step one means step two, and its submit, is
                    // reached only with fields that passed every check.
                    if (validateForm()) {
                        firstStepLayout.setVisibility(View.GONE);
                        secondStepLayout.setVisibility(View.VISIBLE);
                        previousLayout.setVisibility(View.VISIBLE);
                        // The same Next control submits on step two, so its label changes to
                        // validate.
                        nextButtonText.setText(getString(R.string.validate));
                        firstStepIcon.setImageResource(R.drawable.ic_number1_unselected);
                        secondStepIcon.setImageResource(R.drawable.ic_number2_selected);
                    }
                }
                else if (secondStepLayout.getVisibility() == View.VISIBLE) {
                    // Prevents a double submit: a VISIBLE progress bar means a call is already
                    // queued.
                    if (progressBar.getVisibility() != View.VISIBLE) submitSignup();
                }
                break;
            case R.id.signup_previous_layout:
                // Acts only on step two and reverses each of the six changes the Next transition
                // made.
                if (secondStepLayout.getVisibility() == View.VISIBLE) {
                    secondStepLayout.setVisibility(View.GONE);
                    firstStepLayout.setVisibility(View.VISIBLE);
                    nextButtonText.setText(getString(R.string.next));
                    previousLayout.setVisibility(View.GONE);
                    firstStepIcon.setImageResource(R.drawable.ic_number1_selected);
                    secondStepIcon.setImageResource(R.drawable.ic_number2_unselected);
                }
                break;
            // Swaps the screenshot panel back to the take-picture panel.
            case R.id.signup_cancel_screenshot:
                screenshotLayout.setVisibility(View.GONE);
                takePictureLayout.setVisibility(View.VISIBLE);
                break;
            // Validates again before submitting and has no progress-bar check, but submitSignup
            // hides this button while the call runs.
            case R.id.signup_validate:
                if (validateForm()) submitSignup();
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a single toast. For
     * example, a username of only spaces trims to empty and returns false before the email is
     * examined, whatever the other fields hold.
     */
    public final boolean validateForm() {
        if (TextUtils.isEmpty(usernameEdit.getText().toString().trim())) {
            Toast.makeText(activity, getString(R.string.error_form_username_empty), Toast.LENGTH_LONG).show();
            return false;
        }
        // The email is passed untrimmed to AppUtils.isValidEmail, unlike the other fields.
        if (!AppUtils.isValidEmail(emailEdit.getText().toString())) {
            Toast.makeText(activity, getString(R.string.error_form_is_not_email), Toast.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            Toast.makeText(activity, getString(R.string.error_form_password_empty), Toast.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
            Toast.makeText(activity, getString(R.string.error_form_passconfirm_empty), Toast.LENGTH_LONG).show();
            return false;
        }
        // Compares the raw strings, so "abc" and "abc " differ and fail here even though both
        // passed the trimmed emptiness checks.
        if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            Toast.makeText(activity, getString(R.string.error_form_passwords_dont_match), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Does not validate on its own; callers must have called validateForm first. It sends the raw,
     * untrimmed text of the fields.
     */
    public final void submitSignup() {
        String username = usernameEdit.getText().toString();
        String pwd = passwordEdit.getText().toString();
        String email = emailEdit.getText().toString();
        // The progress bar becomes visible before the call is queued, so the Next guard in onClick
        // sees it immediately.
        progressBar.setVisibility(View.VISIBLE);
        validateButton.setVisibility(View.INVISIBLE);
        // Retrofit on Android delivers these callbacks on the main thread, which lets them update
        // views directly.
        Callback callback = new Callback<GlobalUser>() {
            @Override
            public void onResponse(Call<GlobalUser> call, Response<GlobalUser> response) {
                // isSuccessful means an HTTP status in the 200–299 range; any other status goes to
                // the else branch.
                if (response.isSuccessful()) {
                    GlobalUser gameUser = response.body();
                    // The user is saved before any UI work, so it is stored even if the toast or
                    // finish() throws afterwards.
                    App.dataManager.globalUserRepository.saveGlobalUser(gameUser);
                    // If the fragment has detached by the time the response arrives, getString
                    // throws IllegalStateException, and control drops into the catch block.
                    try {
                        Toast.makeText(activity, getString(R.string.success_signup), Toast.LENGTH_LONG).show();
                        activity.finish();
                    } catch (Exception e) {
                        // The exception message is logged to Crashlytics only when non-empty, and
                        // the user still gets the error path.
                        if(!TextUtils.isEmpty(e.getMessage()))
                            FirebaseCrashlytics.getInstance().log(e.getMessage());
                        showSignupError(SignupFragment.this);
                    }
                } else {
                    // A non-2xx response is treated the same way as a failure.
                    showSignupError(SignupFragment.this);
                }
            }

            @Override
            public void onFailure(Call<GlobalUser> call, Throwable t) {
                // Called on a network error or when the response cannot be converted; the UI is
                // reset so the user can retry.
                showSignupError(SignupFragment.this);
            }
        };
        // form fields of the multipart signup request
        MultipartBody.Part emailPart = MultipartBody.Part.createFormData("email", email);
        // Each name string is sent exactly as written as the form field name of its part.
        MultipartBody.Part usernamePart = MultipartBody.Part.createFormData("gameUsername", username);
        MultipartBody.Part passwordPart = MultipartBody.Part.createFormData("password", pwd);
        // enqueue runs the call asynchronously, so this method returns before any callback fires.
        App.getRestService().signup(emailPart, usernamePart, passwordPart, null).enqueue(callback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each id must exist in fragment_signup; a missing one leaves its field null, and the
        // listener registration below would then throw.
        nextButtonText = view.findViewById(R.id.signup_next);
        TextView previousButtonText = view.findViewById(R.id.signup_previous);
        firstStepLayout = view.findViewById(R.id.signup_layout1);
        secondStepLayout = view.findViewById(R.id.signup_layout2);
        firstStepIcon = view.findViewById(R.id.signup_step1);
        secondStepIcon = view.findViewById(R.id.signup_step2);
        LinearLayout nextLayout = view.findViewById(R.id.signup_next_layout);
        previousLayout = view.findViewById(R.id.signup_previous_layout);
        ImageView cancelScreenshot = view.findViewById(R.id.signup_cancel_screenshot);
        ImageView imageScreenshot = view.findViewById(R.id.signup_image_screenshot);
        takePictureLayout = view.findViewById(R.id.signup_layout_take_picture);
        screenshotLayout = view.findViewById(R.id.signup_layout_screenshot);
        usernameEdit = view.findViewById(R.id.signup_username);
        emailEdit = view.findViewById(R.id.signup_email);
        passwordEdit = view.findViewById(R.id.signup_password);
        confirmPasswordEdit = view.findViewById(R.id.signup_confirm_password);
        usernameIcon = view.findViewById(R.id.signup_username_ic);
        emailIcon = view.findViewById(R.id.signup_email_ic);
        passwordIcon = view.findViewById(R.id.signup_password_ic);
        confirmPasswordIcon = view.findViewById(R.id.signup_confirm_password_ic);
        usernameLine = view.findViewById(R.id.signup_username_line);
        emailLine = view.findViewById(R.id.signup_email_line);
        passwordLine = view.findViewById(R.id.signup_password_line);
        confirmPasswordLine = view.findViewById(R.id.signup_confirm_password_line);
        progressBar = view.findViewById(R.id.signup_progress);
        validateButton = view.findViewById(R.id.signup_validate);
        //highlight the icon and line of the focused field
        usernameEdit.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        confirmPasswordEdit.setOnFocusChangeListener(this);
        // One listener instance serves all four click targets and tells them apart by id in
        // onClick.
        validateButton.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        previousLayout.setOnClickListener(this);
        cancelScreenshot.setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each case paints the focused field's icon and underline colorPrimary and the other three
        // grey and grey_medium. Loss of focus is ignored because the field gaining focus repaints
        // all four. For example, moving from username to email sends username false (no-op) and
        // then email true, which highlights only email.
        switch (v.getId()) {
            case R.id.signup_username:
                if (hasFocus) {
                    usernameIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    emailIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    passwordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    confirmPasswordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    usernameLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    emailLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    confirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                }
                break;
            case R.id.signup_email:
                if (hasFocus) {
                    usernameIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    emailIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    passwordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    confirmPasswordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    usernameLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    emailLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    confirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                }
                break;
            case R.id.signup_password:
                if (hasFocus) {
                    usernameIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    emailIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    passwordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    confirmPasswordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    usernameLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    emailLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    confirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                }
                break;
            case R.id.signup_confirm_password:
                if (hasFocus) {
                    usernameIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    emailIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    passwordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                    confirmPasswordIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    usernameLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    emailLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
                    confirmPasswordLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
        }
    }

    /**
     * Static and takes the fragment explicitly so the anonymous callback can pass
     * SignupFragment.this. The view resets run before the toast, so they still take effect if
     * getString or the toast throws; any exception here ends the method silently.
     */
    public static void showSignupError(SignupFragment fragment) {
        try {
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.validateButton.setVisibility(View.VISIBLE);
            Toast.makeText(fragment.activity, fragment.getString(R.string.error_signup), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }
}
