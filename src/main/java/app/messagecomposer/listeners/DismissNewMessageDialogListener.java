/*
 * Closes the dialog whose button was pressed and nothing more; it keeps no state, so the one
 * static instance is reused by every caller.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;

public final class DismissNewMessageDialogListener implements DialogInterface.OnClickListener {
    public static final DismissNewMessageDialogListener instance = new DismissNewMessageDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
