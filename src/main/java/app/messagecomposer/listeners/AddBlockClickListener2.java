/*
 * Handles a click by asking the activity for a new block view and inserting it just ahead of the
 * last child of the blocks layout, so that child stays last.
 */
package app.messagecomposer.listeners;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

public final class AddBlockClickListener2 implements View.OnClickListener {
    public final MessageComposerNewActivity activity;

    public AddBlockClickListener2(MessageComposerNewActivity activity) {
        this.activity = activity;
    }

    /**
     * If the layout is empty the index is -1, which ViewGroup.addView treats as "append at the
     * end".
     */
    @Override
    public final void onClick(View v) {
        // New block goes right before the last child of the container
        activity.blocksLayout.addView(activity.createBlockView(), activity.blocksLayout.getChildCount() - 1);
    }
}
