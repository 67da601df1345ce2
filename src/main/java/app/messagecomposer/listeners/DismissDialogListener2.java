/*
 * Dialog button handler that does nothing but dismiss its dialog; since it holds no state, its
 * single static instance can be shared by any caller.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 instance = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
