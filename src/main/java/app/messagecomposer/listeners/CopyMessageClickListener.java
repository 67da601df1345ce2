/*
 * Copies a saved message to the system clipboard in its bracketed code form. The stored
 * MessageComposer is expanded into Blocks, and each one becomes "[color]text", joined with no
 * separator. This is the same format MessageVisualizerDialog shows in its code panel, and a toast
 * confirms the copy.
 */
package app.messagecomposer.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;

public final class CopyMessageClickListener implements View.OnClickListener {

	public final MessageComposerListActivity activity;
	public final MessageComposer messageComposer;
	
	public CopyMessageClickListener(MessageComposerListActivity activity, MessageComposer messageComposer) {
		this.activity = activity;
		this.messageComposer = messageComposer;
	}
	
	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		StringBuilder messageBuilder = new StringBuilder();
		for (Block block : messageComposer.constructBlocks()) {
			// Empty or deactivated blocks are skipped: (#ff0000,"Hi",on), (#00ff00,"",on),
			// (#0000ff,"Yo",off) give just "[#ff0000]Hi". If every block is skipped, an empty
			// string is copied.
			if (!TextUtils.isEmpty(block.getText()) && block.isActivated()) {
				messageBuilder.append("[");
				messageBuilder.append(block.getColor());
				messageBuilder.append("]");
				messageBuilder.append(block.getText());
			}
		}
	    ClipData clip = ClipData.newPlainText(activity.getApplicationInfo().name, messageBuilder.toString());
	    // Without a clipboard service nothing is copied and no toast appears.
	    if (clipboard != null) {
	    	clipboard.setPrimaryClip(clip);
	    	Toast.makeText(activity, activity.getString(R.string.text_copied_success), Toast.LENGTH_LONG).show();
	    }
	}
}
