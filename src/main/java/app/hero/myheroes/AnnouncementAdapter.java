/*
 * Feeds a RecyclerView from a list of announcements, showing each title with an envelope icon that
 * reflects whether the item has been opened. Each bound row gets a fresh click listener carrying
 * the holder and that announcement, and the listener opens a detail screen. Holders reach the
 * activity and the list through their enclosing adapter, so the list is read live at bind time.
 */
package app.hero.myheroes;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;

import java.util.ArrayList;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder> {
    public Activity activity;

    /**
     * Read by index during binding and sized by getItemCount; the adapter keeps the caller's list,
     * so changes need a matching notify call before rows follow.
     */
    public ArrayList<Announcement> announcements;

    public AnnouncementAdapter(Activity activity, ArrayList<Announcement> a) {
        this.announcements = a;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }

    @Override
    public void onBindViewHolder(AnnouncementViewHolder holder, int i) {
        // The holder's adapter is this adapter, so this is the same list as announcements.
        Announcement a = holder.adapter.announcements.get(i);
        holder.titleView.setText(a.getTitle());

        // Opened items hide the badge and show the opened envelope. INVISIBLE keeps the badge's
        // space, so the row does not shift. Both branches apply the same primary tint.
        if(a.getOpened()) {
            holder.badgeView.setVisibility(View.INVISIBLE);
            holder.envelopeView.setImageResource(R.drawable.ic_message_opened);
            holder.envelopeView.setImageTintList(ColorStateList.valueOf(holder.adapter.activity.getResources().getColor(R.color.colorPrimary)));
        } else {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.envelopeView.setImageResource(R.drawable.ic_message_closed);
            holder.envelopeView.setImageTintList(ColorStateList.valueOf(holder.adapter.activity.getResources().getColor(R.color.colorPrimary)));
        }

        // A new listener on every bind, so a recycled row opens the announcement it now shows and
        // not the one it showed before.
        holder.itemView.setOnClickListener(new AnnouncementClickListener(holder, a));
    }

    @Override
    public AnnouncementViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent, so the layout_ attributes on the item root apply.
        return new AnnouncementViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.announcement_item, viewGroup, false));
    }

    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        // adapter that created this holder
        public final AnnouncementAdapter adapter = AnnouncementAdapter.this;
        /**
         * The same view as itemView, kept as its own field.
         */
        public View rootView;
        public TextView titleView;
        public ImageView envelopeView, badgeView;

        public AnnouncementViewHolder(View v) {
            super(v);
            rootView = v;
            titleView = v.findViewById(R.id.announcement_title);
            envelopeView = v.findViewById(R.id.announcement_eneveloppe);
            badgeView = v.findViewById(R.id.announcement_badge);
        }
    }
}
