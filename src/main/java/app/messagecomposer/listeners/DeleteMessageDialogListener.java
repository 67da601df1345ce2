/*
 * Positive-button handler of a delete confirmation. It removes the stored MessageComposer through
 * the greenDAO DAO held by the app's message composer store, then drops the message's row from the
 * list screen and closes the dialog.
 */
package app.messagecomposer.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.database.store.MessageComposerStore;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposerDao;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;

public final class DeleteMessageDialogListener implements DialogInterface.OnClickListener {

	public final MessageComposerListActivity activity;
	public final MessageComposer messageComposer;
	public final View rowView;
	
	public DeleteMessageDialogListener(MessageComposerListActivity activity, MessageComposer messageComposer, View rowView) {
		this.activity = activity;
		this.messageComposer = messageComposer;
		this.rowView = rowView;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MessageComposerStore manager = App.dataManager.messageComposerRepository;
		Long identifier = messageComposer.getIdentifier();
		MessageComposerDao dao = manager.dao;
		// Look up the stored message by its identifier, then delete it
		org.greenrobot.greendao.query.QueryBuilder<MessageComposer> queryBuilder = dao.queryBuilder();
		queryBuilder.where(MessageComposerDao.Properties.Identifier.eq(identifier));
		// unique() expects at most one row for this identifier. The database delete runs first, so
		// if it throws, the row view stays on screen and the dialog stays open.
		dao.delete((MessageComposer) queryBuilder.unique());
		// rowView must be the child of composerContainer that displays this message for the row to
		// disappear.
		activity.composerContainer.removeView(rowView);
		dialog.dismiss();
	}
}
