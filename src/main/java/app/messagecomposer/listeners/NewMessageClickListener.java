/*
 * Click handler on the message list screen that opens MessageComposerNewActivity through an
 * explicit Intent carrying no extras.
 */
package app.messagecomposer.listeners;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

public final class NewMessageClickListener implements View.OnClickListener {

	public final MessageComposerListActivity activity;
	
	public NewMessageClickListener(MessageComposerListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MessageComposerNewActivity.class));
	}
}
