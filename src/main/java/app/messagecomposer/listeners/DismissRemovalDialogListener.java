/*
 * No-button handler of the block removal confirmation: it closes the dialog and leaves the
 * activity's block list and layout unchanged.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;

public final class DismissRemovalDialogListener implements DialogInterface.OnClickListener {
    public static final DismissRemovalDialogListener instance = new DismissRemovalDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
