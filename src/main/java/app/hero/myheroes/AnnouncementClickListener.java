/*
 * Opens the announcement detail screen for one row, passing the announcement in the intent under
 * the key "announcement". That putExtra call compiles only if Announcement is Parcelable or
 * Serializable, and the detail screen must read the same key.
 */
package app.hero.myheroes;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.AnnouncementDetailActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;

public class AnnouncementClickListener implements View.OnClickListener {
    public final AnnouncementAdapter.AnnouncementViewHolder holder;
    public final Announcement announcement;

    public AnnouncementClickListener(AnnouncementAdapter.AnnouncementViewHolder holder, Announcement announcement) {
        this.holder = holder;
        this.announcement = announcement;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.adapter.activity, AnnouncementDetailActivity.class);
        intent.putExtra("announcement", announcement);
        holder.adapter.activity.startActivity(intent);
    }
}
