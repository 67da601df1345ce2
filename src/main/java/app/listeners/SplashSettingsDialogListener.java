/*
 * Dialog button handler that calls AppUtils.openPlayStore with the splash activity.
 * SplashCheckModelCallback wires it as the Yes button of the update dialog, and the activity is
 * not finished here.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;

import app.util.AppUtils;

public final class SplashSettingsDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashSettingsDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openPlayStore(activity);
    }

}
