/*
 * Click handler that appends a new Block with white color and empty text to the editor's block
 * list, then inserts a view for it into the editor's container.
 */
package app.messagecomposer.listeners;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;

public final class AddBlockClickListener implements View.OnClickListener {

	public final MessageComposerEditActivity editor;
	
	public AddBlockClickListener(MessageComposerEditActivity editor) {
		this.editor = editor;
	}
	
	@Override
	public void onClick(View v) {
		Block block = new Block();
		block.setColor("#FFFFFF");
		block.setText("");
		editor.blocks.add(block);
		// The new view goes before the container's current last child, so with 3 children it lands
		// at index 2. An empty container gives index -1, which ViewGroup treats as append.
		editor.blocksContainer.addView(editor.createBlockView(block, editor.blocksContainer.getChildCount()), editor.blocksContainer.getChildCount() - 1);
	}
}
