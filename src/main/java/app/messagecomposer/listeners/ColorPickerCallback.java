/*
 * Receives the color picked in the edit screen's color dialog, stores it on the Block as a hex
 * string and re-renders that block's preview through the editor.
 */
package app.messagecomposer.listeners;

import android.widget.EditText;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;

public class ColorPickerCallback implements com.jaredrummler.android.colorpicker.ColorPickerDialogListener {
	public final MessageComposerEditActivity activity;
	public final Block block;
	public final TextView previewView;
	public final EditText editText;
	
	public ColorPickerCallback(MessageComposerEditActivity activity, Block block, TextView previewView, EditText editText) {
		this.activity = activity;
		this.block = block;
		this.previewView = previewView; 
		this.editText = editText;
	}
	
	@Override
	public void onDialogDismissed(int dialogId) {
	}

	@Override
	public void onColorSelected(int dialogId, int color) {
		// toHexString prints the unsigned value, so opaque 0xFF1A2B3C becomes "#ff1a2b3c" and the
		// replace below yields "#1a2b3c"; any other alpha byte keeps all eight digits.
		String colorString = "#" + Integer.toHexString(color);
		this.block.setColor(colorString.replace("#ff", "#"));
		activity.renderBlockText(previewView, editText, block);
	}
}
