/*
 * Delete button handler for a row in the message list. With a network connection it opens a yes/no
 * confirmation dialog. Yes passes the message and its row view to DeleteMessageDialogListener, and
 * no only closes the dialog. Offline, no dialog opens and a long toast says a connection is
 * required.
 */
package app.messagecomposer.listeners;

import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;

import app.util.AppUtils;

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
        if (AppUtils.isNetworkAvailable(activity)) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(R.string.confirm_delete_hero_message);
            builder.setPositiveButton(R.string.yes, new DeleteMessageDialogListener(activity, message, view));
            // The shared static dismiss listener has no fields, so one instance serves every
            // dialog instead of a new object per click.
            builder.setNegativeButton(R.string.no, DismissDialogListener2.instance);
            builder.show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.must_be_connected), Toast.LENGTH_LONG).show();
        }
    }
}
