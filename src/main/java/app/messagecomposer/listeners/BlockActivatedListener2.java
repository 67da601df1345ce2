/*
 * Checked-change handler that copies a compound button's checked state onto the activated flag of
 * the one block it was built for.
 */
package app.messagecomposer.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;

public final class BlockActivatedListener2 implements CompoundButton.OnCheckedChangeListener {
    public final Block block;

    public BlockActivatedListener2(Block block) {
        this.block = block;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        block.setActivated(isChecked);
    }
}
