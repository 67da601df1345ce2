/*
 * Opens the announcements list screen when the bound view is tapped. It launches
 * AnnouncementActivity with an explicit intent, using the fragment's host activity as the context.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.AnnouncementActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class AnnouncementClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public AnnouncementClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
    
    @Override
    public final void onClick(View view) {
        // The activity is started through the fragment, so the fragment must still be attached
        // when the click arrives.
        mainFragment.startActivity(new Intent(mainFragment.activity, AnnouncementActivity.class));
    }
}
