/*
 * Yes-button handler of the block removal dialog: it finds the block in the activity's list by
 * reference and removes both that list entry and the layout child at the same index.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

public final class ConfirmBlockRemovalListener implements DialogInterface.OnClickListener {
    public final MessageComposerNewActivity activity;
    public final Block block;

    public ConfirmBlockRemovalListener(MessageComposerNewActivity activity, Block block) {
        this.activity = activity;
        this.block = block;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Position of the block, matched by identity
        int index = -1;
        // The loop does not stop at a match, so if the same object were listed twice the last
        // index wins; equals() plays no part.
        for (int i = 0; i < activity.blocks.size(); i++) {
            if (block == activity.blocks.get(i)) {
                index = i;
            }
        }
        // If the block is no longer listed, nothing happens; the removal relies on list positions
        // matching layout child positions.
        if (index != -1) {
            activity.blocks.remove(index);
            activity.blocksLayout.removeViewAt(index);
        }
    }
}
