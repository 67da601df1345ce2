/*
 * Deferred action that opens MultiCompareActivity from the main fragment's activity.
 * HeroesComparatorClickListener uses it as the pending step after an interstitial.
 */
package app.ui.actions;

import android.content.Intent;

import com.elveto.empiresandpuzzles.toolbox.activities.MultiCompareActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

import app.callbacks.ActionCallback;

public final class MultiCompareDrawerListener implements ActionCallback {
    public final MainFragment mainFragment;
    
    public MultiCompareDrawerListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void execute() {
        //EPT Comparator
        final Intent intent = new Intent(mainFragment.activity, MultiCompareActivity.class);
        // The activity is started on the host activity rather than the fragment, matching the
        // direct launch in HeroesComparatorClickListener.
        mainFragment.activity.startActivity(intent);
    }
}
