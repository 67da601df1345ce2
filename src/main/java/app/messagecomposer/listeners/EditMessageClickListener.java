/*
 * Opens the edit screen for one message from the list screen: each click builds an explicit intent
 * for MessageComposerEditActivity, attaches the message as an extra and starts it from the list
 * activity.
 */
package app.messagecomposer.listeners;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;

public final class EditMessageClickListener implements View.OnClickListener {
    public final MessageComposerListActivity activity;
    public final MessageComposer message;

    public EditMessageClickListener(MessageComposerListActivity activity, MessageComposer message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, MessageComposerEditActivity.class);
        // The edit screen must read the message back under this same "message" key, or it will not
        // find it.
        intent.putExtra("message", message);
        activity.startActivity(intent);
    }
}
