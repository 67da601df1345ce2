/*
 * Opens the color picker dialog for one Block from the edit screen. The dialog's arguments are
 * filled in by hand, starting from the block's current color. A ColorPickerCallback is attached so
 * a selection is written back to the block and its preview is re-rendered. The soft keyboard is
 * then hidden.
 */
package app.messagecomposer.listeners;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;

public final class OpenColorPickerClickListener implements View.OnClickListener {
	
	public final MessageComposerEditActivity editor;
	public final int pickerId;
	public final Block block;
	public final TextView textView;
	public final EditText editText;
	public final View rootView;
	
	public OpenColorPickerClickListener(MessageComposerEditActivity editor, int pickerId, Block block, TextView textView, EditText editText, View rootView) {
		this.editor = editor;
		this.pickerId = pickerId;
		this.block = block;
		this.textView = textView;
		this.editText = editText;
		this.rootView = rootView;
	}
	
	@Override
	public void onClick(View v) {
		int defaultTitle = com.jaredrummler.android.colorpicker.R.string.cpv_default_title;
        int presets = com.jaredrummler.android.colorpicker.R.string.cpv_presets;
        int custom = com.jaredrummler.android.colorpicker.R.string.cpv_custom;
        int selected = com.jaredrummler.android.colorpicker.R.string.cpv_select;
        int[] presetColors = com.jaredrummler.android.colorpicker.ColorPickerDialog.MATERIAL_COLORS;
        // Color.parseColor throws IllegalArgumentException if the stored string is not a
        // recognised color; new blocks start as "#FFFFFF", which parses.
        int defaultColor = Color.parseColor(block.getColor());
        // Create color picker
        com.jaredrummler.android.colorpicker.ColorPickerDialog dialog = new com.jaredrummler.android.colorpicker.ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("id", pickerId);
        args.putInt("dialogType", 0);
        args.putInt("color", defaultColor);
        args.putIntArray("presets", presetColors);
        // Alpha is passed as false, which fits ColorPickerCallback, since it trims only an ff
        // alpha prefix.
        args.putBoolean("alpha", false);
        args.putBoolean("allowCustom", true);
        args.putBoolean("allowPresets",  false);
        args.putInt("dialogTitle", defaultTitle);
        args.putBoolean("showColorShades", true);
        args.putInt("colorShape", 1);
        args.putInt("presetsButtonText", presets);
        args.putInt("customButtonText", custom);
        args.putInt("selectedButtonText", selected);
        dialog.setArguments(args);
        // The listener is set before show() so that a pick made in the dialog reaches
        // ColorPickerCallback.
        dialog.setColorPickerDialogListener(new ColorPickerCallback(editor, block, textView, editText));
        // The dialog fragment is added to the activity's support fragment manager under the tag
        // "color_picker".
        dialog.show(editor.getSupportFragmentManager(), "color_picker");
        AppUtils.hideKeyboard(editor, rootView);
	}
}
