/*
 * Confirmed removal of a Block: it is located in the editor's list, then the list entry and the
 * view at that index are both removed.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;

public final class RemoveBlockDialogListener implements DialogInterface.OnClickListener {
	
	public final MessageComposerEditActivity editor;
	public final Block block;
	
	public RemoveBlockDialogListener(MessageComposerEditActivity editor, Block block) {
		this.editor = editor;
		this.block = block;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int foundRef = -1;
		for (int i = 0; i < editor.blocks.size(); i++) {
			Block current = editor.blocks.get(i);
			// Matching is by identity, not equals(), so only this exact Block object is found.
			if (block == current) {
				foundRef = i;
			}
		}
		if (foundRef != -1) {
			editor.blocks.remove(foundRef);
			// The view index reuses the list index, which relies on the container's children being
			// in the same order as blocks; removing B from [A,B,C] drops index 1 from both.
			editor.blocksContainer.removeViewAt(foundRef);
		}
	}
}
