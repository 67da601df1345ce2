/*
 * Opens a color picker dialog for one block when its color button is clicked. The block's current
 * color string is parsed to seed the picker. The dialog's options are passed as an arguments
 * bundle. A NewColorPickerCallback, built from the same activity, block, text view and edit field,
 * receives the result. The keyboard is hidden once the dialog has been shown.
 */
package app.messagecomposer.listeners;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

import app.util.AppUtils;

public final class PickBlockColorListener implements View.OnClickListener {
    public final MessageComposerNewActivity activity;
    /**
     * Held only to be passed to the picker as its "id" argument.
     */
    public final int pickerId;
    public final Block block;
    public final TextView textView;
    public final EditText editText;
    public final View view;

    public PickBlockColorListener(MessageComposerNewActivity activity, int pickerId, Block block, TextView textView, EditText editText, View view) {
        this.activity = activity;
        this.pickerId = pickerId;
        this.block = block;
        this.textView = textView;
        this.editText = editText;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        int dialogTitle = com.jaredrummler.android.colorpicker.R.string.cpv_default_title;
        int presetsButtonText = com.jaredrummler.android.colorpicker.R.string.cpv_presets;
        int customButtonText = com.jaredrummler.android.colorpicker.R.string.cpv_custom;
        int selectedButtonText = com.jaredrummler.android.colorpicker.R.string.cpv_select;
        int[] presets = com.jaredrummler.android.colorpicker.ColorPickerDialog.MATERIAL_COLORS;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as an
        // empty one, so the block must hold a valid color like "#FF0000" before the picker can
        // open.
        int color = Color.parseColor(block.getColor());
        com.jaredrummler.android.colorpicker.ColorPickerDialog dialog = new com.jaredrummler.android.colorpicker.ColorPickerDialog();
        // Arguments of the color picker dialog
        Bundle bundle = new Bundle();
        // The keys are the argument names the color picker dialog reads. Custom picking with
        // shades is enabled and presets are not, yet the presets array and its button text are
        // still supplied.
        bundle.putInt("id", pickerId);
        bundle.putInt("dialogType", 0);
        bundle.putInt("color", color);
        bundle.putIntArray("presets", presets);
        bundle.putBoolean("alpha", false);
        bundle.putBoolean("allowCustom", true);
        bundle.putBoolean("allowPresets", false);
        bundle.putInt("dialogTitle", dialogTitle);
        bundle.putBoolean("showColorShades", true);
        bundle.putInt("colorShape", 1);
        bundle.putInt("presetsButtonText", presetsButtonText);
        bundle.putInt("customButtonText", customButtonText);
        bundle.putInt("selectedButtonText", selectedButtonText);
        dialog.setArguments(bundle);
        // The callback gets the same block and views, so the chosen color can be tied back to the
        // block that opened the picker.
        dialog.setColorPickerDialogListener(new NewColorPickerCallback(activity, block, textView, editText));
        // The dialog is added through the activity's support fragment manager under the tag
        // "color_picker". Only after that is the keyboard hidden from the stored view.
        dialog.show(activity.getSupportFragmentManager(), "color_picker");
        AppUtils.hideKeyboard(activity, view);
    }
}
