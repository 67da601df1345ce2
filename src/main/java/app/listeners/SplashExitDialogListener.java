/*
 * Dialog button handler that finishes SplashActivity. SplashCheckModelCallback wires it as the No
 * button of the update dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;

public final class SplashExitDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }


}
