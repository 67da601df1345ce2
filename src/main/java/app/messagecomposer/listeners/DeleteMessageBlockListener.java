package app.messagecomposer.listeners;

import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;

import app.utils.Utils;

/**
 * Opens a yes/no confirmation for deleting a saved message; the delete itself runs only from the
 * confirm button.
 */
public final class DeleteMessageBlockListener implements View.OnClickListener {
    public final MessageComposerListActivity activity;
    public final MessageComposer message;
    public final View view;

    public DeleteMessageBlockListener(MessageComposerListActivity activity, MessageComposer message, View view) {
        this.activity = activity;
        this.message = message;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Deleting requires a connection; otherwise only a hint is shown
        if (Utils.isConnected(activity)) {
            b.b.k.g_2.a_2 builder = new b.b.k.g_2.a_2(activity);
            builder.b(R.string.confirm_delete_hero_message);
            builder.d(R.string.yes, new ConfirmDeleteMessageListener(activity, message, view));
            builder.c(R.string.no, DismissDialogListener2.instance);
            builder.e();
        } else {
            Toast.makeText(activity, activity.getString(R.string.must_be_connected), Toast.LENGTH_LONG).show();
        }
    }
}
