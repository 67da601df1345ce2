/*
 * Stateless click handler that dismisses whichever dialog it is attached to and ignores which
 * button was pressed, so one shared instance serves every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    
    public static final DismissDialogListener DISMISS_LISTENER = new DismissDialogListener();
    

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
