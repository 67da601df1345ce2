/*
 * Stateless dialog button handler that only dismisses its dialog; one shared instance serves every
 * use.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;

public final class DismissAlternateListener implements DialogInterface.OnClickListener {

	public static final DismissAlternateListener instance = new DismissAlternateListener();
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
	}

}
