/*
 * Deferred action that opens TeamsListActivity from the main fragment. TeamsAddClickListener
 * performs the same launch directly when no interstitial is shown.
 */
package app.ui.actions;

import android.content.Intent;

import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsListActivity;

import app.callbacks.ActionCallback;

public final class TeamsDrawerListener implements ActionCallback {
    public final MainFragment mainFragment;
    
    public TeamsDrawerListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void execute() {
        final Intent intent = new Intent(mainFragment.activity, TeamsListActivity.class);
        // The activity is started through the fragment, so the fragment must still be attached
        // when execute() runs.
        mainFragment.startActivity(intent);
    }
}
