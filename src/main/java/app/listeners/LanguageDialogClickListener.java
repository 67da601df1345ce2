/*
 * The update dialog's decline button: refusing the update still continues to the main activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;

public class LanguageDialogClickListener implements DialogInterface.OnClickListener {

    public final LanguageActivity activity;

    public LanguageDialogClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openMainActivity();
    }
}
