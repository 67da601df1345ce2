/*
 * Lets a user request a password reset by email. The validate button checks the entered address
 * and connectivity, swaps the button for a progress bar, and enqueues a forgotpassword call on the
 * REST service with a ForgotPasswordCallback built from this activity. The static
 * handleResetResponse receives the activity and a response body. It toasts the server's
 * description and restores the button; a null body, a missing description or a parse failure falls
 * back to showResetError instead. Focus changes on the username field recolor its icon and
 * underline.
 */
package com.elveto.empiresandpuzzles.toolbox.signin;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;

import app.signin.ForgotPasswordCallback;
import app.util.AppUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    public static final int initialState = 0;
    public EditText usernameField;
    public View usernameLine;
    public ImageView usernameIcon;
    public ProgressBar progressBar;
    public Button validateButton;

    /**
     * Undoes the loading state by hiding the progress bar and showing the validate button again,
     * then shows the generic reset error toast. Any exception along the way is caught, so callers
     * never see one from here.
     */
    public final void showResetError() {
        try {
            progressBar.setVisibility(View.INVISIBLE);
            validateButton.setVisibility(View.VISIBLE);
            Toast.makeText(this, getString(R.string.error_reset_password), Toast.LENGTH_LONG).show();
        } catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));
        setContentView(R.layout.fragment_forgot_pass);

        Window w = getWindow();
        if (w != null) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));
        }

        usernameField = findViewById(R.id.forgot_username);
        usernameIcon = findViewById(R.id.forgot_username_ic);
        usernameLine = findViewById(R.id.forgot_username_line);

        progressBar = findViewById(R.id.forgot_progress);

        validateButton = findViewById(R.id.forgot_validate);
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptiness check comes first, so an empty field goes straight to the
                // not-an-email toast. Only non-empty text that passes AppUtils.isValidEmail moves
                // on to the network check.
                if (!usernameField.getText().toString().isEmpty() && AppUtils.isValidEmail(usernameField.getText().toString())) {
                    if (AppUtils.isNetworkAvailable(ForgotPasswordActivity.this)) {
                        // Hiding the button while the request runs keeps it from being pressed
                        // again. In this class, only handleResetResponse and showResetError make
                        // it visible again.
                        progressBar.setVisibility(View.VISIBLE);
                        validateButton.setVisibility(View.INVISIBLE);

                        String email = usernameField.getText().toString();
                        ForgotPasswordCallback callback = new ForgotPasswordCallback(ForgotPasswordActivity.this);
                        String language = AppUtils.getTrick(ForgotPasswordActivity.this);
                        App.getRestService().forgotpassword(language, email).enqueue(callback);

                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, getString(R.string.not_connected), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ForgotPasswordActivity.this, getString(R.string.error_form_is_not_email), Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.forgot_icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAfterTransition();
            }
        });

        // Focus changes go to onFocusChange below, which reacts only to this field's id.
        usernameField.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v.getId() == R.id.forgot_username) {
            if (hasFocus) {
                // When focused, the icon tint and underline take the primary color; when
                // unfocused, the icon turns grey and the underline medium grey.
                usernameIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                usernameLine.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                usernameIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey)));
                usernameLine.setBackgroundColor(getResources().getColor(R.color.grey_medium));
            }
        }
    }

    public static void handleResetResponse(ForgotPasswordActivity f, ResponseBody responseBody) {
        if (responseBody == null) {
            f.showResetError();
            return;
        }

        try {
            // responseBody.string() reads the whole body. Text that is not a JSON object throws
            // and ends in the catch, which shows the generic error.
            JSONObject object = new JSONObject(responseBody.string());

            // Only an object with a description key counts as a reply to show. Its text is toasted
            // as is and the loading state is undone here; any other object goes to showResetError.
            if (object.has("description")) {
                Toast.makeText(f, object.getString("description"), Toast.LENGTH_LONG).show();
                f.progressBar.setVisibility(View.INVISIBLE);
                f.validateButton.setVisibility(View.VISIBLE);

            } else {
                f.showResetError();
            }

        } catch (Exception ex) {
            f.showResetError();
        }
    }
}
