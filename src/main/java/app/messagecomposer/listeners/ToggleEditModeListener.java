/*
 * Switches a block between editing and preview. When checked, the EditText is hidden, the TextView
 * is shown and refreshed through the editor's renderBlockText, and the keyboard is hidden. When
 * unchecked, the EditText returns and the TextView goes away.
 */
package app.messagecomposer.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;

public final class ToggleEditModeListener implements CompoundButton.OnCheckedChangeListener {

	public final MessageComposerEditActivity editor;
	public final EditText editText;
	public final TextView textView;
	public final Block block;
	public final View rootView;
	
	public ToggleEditModeListener(MessageComposerEditActivity editor, EditText editText, TextView textView, Block block, View rootView) {
		this.editor = editor;
		this.editText = editText;
		this.textView = textView;
		this.block = block;
		this.rootView = rootView;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
    		editText.setVisibility(View.GONE);
    		textView.setVisibility(View.VISIBLE);
    		// Rendering runs on every switch to preview, so the preview reflects whatever was
    		// typed while editing.
    		editor.renderBlockText(textView, editText, block);
    		AppUtils.hideKeyboard(editor, rootView);
    	} else {
    		// Switching back neither re-renders nor changes the block; the EditText keeps its
    		// current text.
    		editText.setVisibility(View.VISIBLE);
    		textView.setVisibility(View.GONE);
    	}
	}
}
