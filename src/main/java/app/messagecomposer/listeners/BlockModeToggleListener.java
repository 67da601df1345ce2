/*
 * Toggles a block between its editable field and a rendered text view. Checking hides the field,
 * shows the text view, has the activity render the block into it and closes the keyboard.
 * Unchecking swaps the visibility back.
 */
package app.messagecomposer.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.Block;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

import app.util.AppUtils;

public final class BlockModeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MessageComposerNewActivity activity;
    public final EditText titleEdit;
    public final TextView textView;
    public final Block block;
    public final View view;

    public BlockModeToggleListener(MessageComposerNewActivity activity, EditText titleEdit, TextView textView, Block block, View view) {
        this.activity = activity;
        this.titleEdit = titleEdit;
        this.textView = textView;
        this.block = block;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Switch from editing to the rendered preview
            titleEdit.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            activity.renderBlockText(textView, titleEdit, block);
            // The keyboard is hidden from the view given to the constructor, not from the button
            // that fired the event.
            AppUtils.hideKeyboard(activity, view);
        } else {
            // Unchecking does not clear or re-render the text view; it is only hidden, so its last
            // rendered content stays until the next check.
            titleEdit.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
    }
}
