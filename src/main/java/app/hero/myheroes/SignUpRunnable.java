/*
 * Starts the sign-up screen from the activity of the adapter held by its DismissDialogListener
 * owner.
 */
package app.hero.myheroes;

import android.content.Intent;

import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;

public final class SignUpRunnable implements Runnable {
    public final DismissDialogListener owner;

    public SignUpRunnable(DismissDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DismissDialogListener d = owner;
        Intent i = new Intent(d.adapter.activity, SignUpActivity.class);
        d.adapter.activity.startActivity(i);
    }
}
