/*
 * Save button handler of the title dialog. A blank title is refused with a toast. Otherwise the
 * editor's blocks are saved under the composer's identifier with the typed title, and the edit
 * screen closes.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerEditActivity;

public final class SaveMessageDialogListener implements DialogInterface.OnClickListener {

	public final MessageComposerEditActivity editor;
	public final EditText titleInput;
	
	public SaveMessageDialogListener(MessageComposerEditActivity editor, EditText titleInput) {
		this.editor = editor;
		this.titleInput = titleInput;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only this check trims, so "   " is rejected while " Raid " is saved with its spaces.
		if(titleInput.getText().toString().trim().isEmpty()) {
			Toast.makeText(editor, editor.getString(R.string.please_choose_a_title_to_your_message), Toast.LENGTH_LONG).show();
		} else {
			dialog.dismiss();
			String title = titleInput.getText().toString();
			App.dataManager.messageComposerRepository.save(editor.composer.getIdentifier(), title, editor.blocks);
			Toast.makeText(editor, editor.getString(R.string.success_saving_message), Toast.LENGTH_LONG).show();
			// The save and the toast happen first; finishAfterTransition then closes the edit
			// screen.
			editor.finishAfterTransition();
		}
	}
}
