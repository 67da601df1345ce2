/*
 * Stateless button handler that dismisses its dialog; the shared instance serves, for example, as
 * the No button of the block removal prompt.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

	public static final DismissDialogListener instance = new DismissDialogListener();
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
