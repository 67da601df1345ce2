/*
 * Opens SignUpActivity with an explicit Intent, using the activity held by the MainActivity
 * sign-up prompt listener.
 */
package app.listeners;

import android.content.Intent;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;

public final class OpenSignUpFromPromptRunnable implements Runnable {
    
    public final MainActivity.SignUpPromptListener listener;

    public OpenSignUpFromPromptRunnable(MainActivity.SignUpPromptListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent i = new Intent(listener.activity.getApplicationContext(), SignUpActivity.class);
        // Starting from the activity rather than the application context avoids the
        // FLAG_ACTIVITY_NEW_TASK requirement that applies to non-activity contexts.
        listener.activity.startActivity(i);
    }
}
