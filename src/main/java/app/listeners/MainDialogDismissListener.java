/*
 * Shared single-instance button handler that only dismisses the dialog, whatever button is
 * pressed.
 */
package app.listeners;

import android.content.DialogInterface;


public final class MainDialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i2) {
        dialog.dismiss();
    }
    public static final MainDialogDismissListener INSTANCE = new MainDialogDismissListener();
}
