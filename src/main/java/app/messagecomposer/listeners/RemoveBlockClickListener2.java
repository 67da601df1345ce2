/*
 * Remove button handler for one block. Unless the activity's block list has exactly one entry, it
 * asks for confirmation in a yes/no dialog. Yes hands this block to ConfirmBlockRemovalListener,
 * and no only closes the dialog.
 */
package app.messagecomposer.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

public final class RemoveBlockClickListener2 implements View.OnClickListener {
    public final MessageComposerNewActivity activity;
    public final Block block;

    public RemoveBlockClickListener2(MessageComposerNewActivity activity, Block block) {
        this.activity = activity;
        this.block = block;
    }

    @Override
    public final void onClick(View v) {
        // The last remaining block cannot be removed
        if (activity.blocks.size() != 1) {
            // With a single block left the click is ignored silently, so the composer always keeps
            // at least one block.
            new AlertDialog.Builder(activity).setMessage(R.string.confirm_removal).setPositiveButton(R.string.yes, new ConfirmBlockRemovalListener(activity, block))
                    .setNegativeButton(R.string.no, DismissRemovalDialogListener.instance).show();
        }
    }
}
