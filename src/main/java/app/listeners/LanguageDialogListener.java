/*
 * Dialog button handler that opens the Play Store through AppUtils.openPlayStore and then
 * dismisses the dialog, whichever button id arrives.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;

import app.util.AppUtils;

public class LanguageDialogListener implements DialogInterface.OnClickListener {
    private final LanguageActivity activity;

    public LanguageDialogListener(LanguageActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
   public void onClick(DialogInterface dialog, int id) {
        AppUtils.openPlayStore(this.activity);
        dialog.dismiss();
    }
}
