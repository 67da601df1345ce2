package app.messagecomposer.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.database.managers.MessageComposerManager;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposer;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposerDao;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;

/**
 * Deletes the confirmed message from storage and removes its row from the list.
 */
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
		MessageComposerManager manager = App.instance.messageComposerManager;
		Long identifier = messageComposer.getIdentifier();
		k.a.b.a_2 dao = manager.dao;
		// Look up the stored message by its identifier, then delete it
		k.a.b.j.g_2 queryBuilder = dao.queryBuilder();
		queryBuilder.g(MessageComposerDao.Properties.Identifier.a(identifier));
		// The row stays on screen if this call throws, because the view is removed only
		// afterwards.
		dao.delete((MessageComposer) queryBuilder.f());
		activity.messagesLayout.removeView(rowView);
		dialog.dismiss();
	}
}
