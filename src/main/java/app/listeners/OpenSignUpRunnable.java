/*
 * Opens SignUpActivity with an explicit Intent, using the activity held by the drawer dialog
 * listener.
 */
package app.listeners;

import android.content.Intent;

import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;

public final class OpenSignUpRunnable implements Runnable {
    
    public final DrawerCloseDialogListener holder;

    public OpenSignUpRunnable(DrawerCloseDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Intent i = new Intent(holder.activity.getApplicationContext(), SignUpActivity.class);
        // Starting from the activity, not the application context, avoids needing
        // FLAG_ACTIVITY_NEW_TASK.
        holder.activity.startActivity(i);
    }
}
