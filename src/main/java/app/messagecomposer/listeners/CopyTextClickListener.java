/*
 * Copies the bracketed code text of an open MessageVisualizerDialog to the clipboard and confirms
 * with a toast.
 */
package app.messagecomposer.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;

public final class CopyTextClickListener implements View.OnClickListener {

	public final Activity activity;
	public final MessageVisualizerDialog visualizer;

	public CopyTextClickListener(MessageVisualizerDialog visualizer, Activity activity) {
		this.visualizer = visualizer;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
	    // messageCode is read at click time rather than at construction, because the dialog
	    // registers this listener before it assigns that field.
	    ClipData clip = ClipData.newPlainText(activity.getApplicationInfo().name, visualizer.messageCode);
	    // With no clipboard service, nothing is copied and no toast shows.
	    if (clipboard != null) {
	    	clipboard.setPrimaryClip(clip);
	    	Toast.makeText(activity, activity.getString(R.string.text_copied_success), Toast.LENGTH_LONG).show();
	    }
	}
}
