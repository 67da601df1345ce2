/*
 * Click handler that opens an EmojiPopup for a block's EditText, passing it the editor's emoticon
 * list; constructing the popup is the whole action and the instance is not kept.
 */
package app.messagecomposer.listeners;

import android.view.View;
import android.widget.EditText;

import app.hero.dialog.EmojiPopup;

import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;

public final class OpenEditorClickListener implements View.OnClickListener {
	
	public final MessageComposerEditActivity editor;
	public final EditText editText;
	
	public OpenEditorClickListener(MessageComposerEditActivity editor, EditText editText) {
		this.editor = editor;
		this.editText = editText;
	}
	
	@Override
	public void onClick(View v) {
		new EmojiPopup(editor, editor.emoticons, editText);
	}
}
