/*
 * Click handler that opens an emoji popup built from the activity's emoticons and the given edit
 * field.
 */
package app.messagecomposer.listeners;

import android.view.View;
import android.widget.EditText;

import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

import app.hero.dialog.EmojiPopup;

public final class ShowTitleDialogListener implements View.OnClickListener {
    public final MessageComposerNewActivity activity;
    public final EditText editText;

    public ShowTitleDialogListener(MessageComposerNewActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        // The popup object is not kept; constructing it is the whole action, so whatever it shows
        // starts from its constructor.
        new EmojiPopup(activity, activity.emoticons, editText);
    }
}
