/*
 * Opens the help screen, HelpActivity, through an explicit intent started from the main fragment
 * whenever the bound view is clicked.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.HelpActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class HelpClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public HelpClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
    
    @Override
    public final void onClick(final View view) {
        // The intent is built with the fragment's activity as the context, and no extras are
        // passed.
        final Intent intent = new Intent(mainFragment.activity, HelpActivity.class);
        mainFragment.startActivity(intent);
    }
}
