/*
 * Positive-button handler of the save dialog for a new message. A blank or whitespace-only title
 * only shows a long toast and saves nothing. Otherwise the title and the activity's blocks go to
 * the shared message composer repository, a success toast appears, the dialog closes and the
 * activity finishes.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerNewActivity;

public final class SaveMessageDialogListener2 implements DialogInterface.OnClickListener {
    public final MessageComposerNewActivity activity;
    public final EditText titleField;

    public SaveMessageDialogListener2(MessageComposerNewActivity activity, EditText titleField) {
        this.activity = activity;
        this.titleField = titleField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (titleField.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.please_choose_a_title_to_your_message), Toast.LENGTH_LONG).show();
        } else {
            // Only the emptiness check trims; the title is saved as typed, so " Raid " keeps its
            // spaces, and the id passed is always 0L.
            App.dataManager.messageComposerRepository.save(0L, titleField.getText().toString(), activity.blocks);
            Toast.makeText(activity, activity.getString(R.string.success_saving_message), Toast.LENGTH_LONG).show();
            dialog.dismiss();
            activity.finishAfterTransition();
        }
    }
}
