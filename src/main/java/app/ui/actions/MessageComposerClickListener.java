/*
 * Opens the message composer's list screen with an explicit intent, started from the main
 * fragment, when the bound view is clicked.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;

public final class MessageComposerClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public MessageComposerClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
    
    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(mainFragment.activity, MessageComposerListActivity.class);
        // The activity is started through the fragment rather than the activity, so the fragment
        // must still be attached.
        mainFragment.startActivity(intent);
    }
}
