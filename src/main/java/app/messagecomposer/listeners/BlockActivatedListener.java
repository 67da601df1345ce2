/*
 * Copies a toggle's checked state onto one Block's activated flag; the copy and preview code
 * include only blocks whose flag is set.
 */
package app.messagecomposer.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;

public final class BlockActivatedListener implements CompoundButton.OnCheckedChangeListener {

	public final Block block;
	
	public BlockActivatedListener(Block block) {
		this.block = block;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		block.setActivated(isChecked);
	}
}
