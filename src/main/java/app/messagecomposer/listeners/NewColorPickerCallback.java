/*
 * Same color handling as the edit screen's callback, but for the new-message screen: the picked
 * color is stored on the Block as hex and that block's preview is re-rendered.
 */
package app.messagecomposer.listeners;

import android.widget.EditText;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

public class NewColorPickerCallback implements com.jaredrummler.android.colorpicker.ColorPickerDialogListener {
	public final MessageComposerNewActivity activity;
	public final Block block;
	public final TextView previewView;
	public final EditText editText;
	
	public NewColorPickerCallback(MessageComposerNewActivity activity, Block block, TextView previewView, EditText editText) {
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
		// An opaque pick such as 0xFF00AA00 gives "#ff00aa00", which is trimmed to "#00aa00"; a
		// non-ff alpha keeps all eight digits.
		String colorString = "#" + Integer.toHexString(color);
		this.block.setColor(colorString.replace("#ff", "#"));
		activity.renderBlockText(previewView, editText, block);
	}
}
