/*
 * Asks for confirmation before removing a Block from the editor; Yes hands over to
 * RemoveBlockDialogListener and No only dismisses.
 */
package app.messagecomposer.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;

public final class RemoveBlockClickListener implements View.OnClickListener {

	public final MessageComposerEditActivity editor;
	public final Block block;
	
	public RemoveBlockClickListener(MessageComposerEditActivity editor, Block block) {
		this.editor = editor;
		this.block = block;
	}
	
	@Override
	public void onClick(View v) {
		// With exactly one block left the click does nothing, so the last remaining block cannot
		// be removed this way; two or more blocks bring up the prompt.
		if (editor.blocks.size() != 1) {
			new AlertDialog.Builder(editor)
			.setMessage(R.string.confirm_removal)
			.setPositiveButton(R.string.yes, new RemoveBlockDialogListener(editor, block))
			.setNegativeButton(R.string.no, DismissDialogListener.instance)
			.show();
		}
	}
}
