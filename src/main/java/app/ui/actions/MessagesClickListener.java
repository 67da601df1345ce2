/*
 * Click handler that starts the message composer list as a separate activity, launched through the
 * fragment's startActivity with an explicit intent built on the fragment's activity.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;

public final class MessagesClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public MessagesClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startActivity(new Intent(this.fragment.activity, MessageComposerListActivity.class));
    }
}
