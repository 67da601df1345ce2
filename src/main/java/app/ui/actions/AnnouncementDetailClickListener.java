/*
 * Opens the detail screen for one announcement, which is captured at construction. The
 * announcement is packed into the launching intent under the "announcement" extra.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.AnnouncementDetailActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class AnnouncementDetailClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;
    /**
     * The announcement is fixed per listener, so each list row needs its own instance to open the
     * right item.
     */
    public final Announcement announcement;

    public AnnouncementDetailClickListener(MainFragment mainFragment, Announcement announcement) {
        this.mainFragment = mainFragment;
        this.announcement = announcement;
    }

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(mainFragment.activity, AnnouncementDetailActivity.class);
        // AnnouncementDetailActivity must read the same "announcement" key to get the item back.
        intent.putExtra("announcement", announcement);
        mainFragment.startActivity(intent);
    }
}
