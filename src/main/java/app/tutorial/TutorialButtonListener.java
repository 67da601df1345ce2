/*
 * Handles the button of a tutorial dialog. If the "do not show again" box is ticked, it stores
 * true under the tutorial's key in the "eptoolbox-app" preferences, which TutorialDialog reads to
 * skip that tutorial. It then closes the dialog.
 */
package app.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

public class TutorialButtonListener implements View.OnClickListener {
    public final TutorialDialog tutorial;
    public final CheckBox checkBox;
    public final Activity activity;
    public final String prefKey;
    public final Dialog dialog;

    public TutorialButtonListener(TutorialDialog tutorial, CheckBox checkBox, Activity activity, String prefKey, Dialog dialog) {
        this.tutorial = tutorial;
        this.checkBox = checkBox;
        this.activity = activity;
        this.prefKey = prefKey;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An unticked box writes nothing, so a flag that is already true stays true; apply() saves
        // it without blocking the click.
        if (checkBox.isChecked()) {
            activity.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).edit().putBoolean(prefKey, true).apply();
        }
        dialog.dismiss();
    }
}
