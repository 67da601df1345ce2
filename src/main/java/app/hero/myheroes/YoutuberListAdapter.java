/*
 * Lists Youtuber entries by name in a RecyclerView and opens an entry's link when its row is
 * tapped. Binding only stores the entry on the holder and sets the name. The click listener is
 * attached once when the holder is created and reads the stored entry at tap time. It then logs a
 * screen view and starts a VIEW intent for the entry's description, parsed as a URI.
 */
package app.hero.myheroes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Youtuber;

import app.helpers.AppUtils;
import app.helpers.SharedHelpers;

import java.util.ArrayList;

public class YoutuberListAdapter extends RecyclerView.Adapter {
    public ArrayList<Youtuber> youtubers;
    public final FragmentActivity activity;

    public YoutuberListAdapter(FragmentActivity activity, ArrayList<Youtuber> youtubers) {
        this.youtubers = youtubers;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.youtubers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final YoutuberViewHolder youtuberViewHolder = (YoutuberViewHolder) holder;
        // Kept on the holder because the click listener set in the constructor reads it, so a tap
        // always acts on the entry bound last.
        youtuberViewHolder.youtuber = this.youtubers.get(position);
        youtuberViewHolder.nameText.setText(youtuberViewHolder.youtuber.getName());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // With the parent, the item's XML layout params are applied.
        return new YoutuberViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.youtuber_item, viewGroup, false));
    }

    public class YoutuberViewHolder extends RecyclerView.ViewHolder {
        public Youtuber youtuber;
        public TextView nameText;

        public YoutuberViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.youtuber_item_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The logged screen name is ytb_ followed by the youtuber's name, with this
                    // adapter's class name passed as the second value.
                    SharedHelpers.logScreenView(AppUtils.createBuilder("ytb_").append(youtuber.getName()).toString(), YoutuberListAdapter.this.getClass().getSimpleName());
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(youtuber.getDescription()));
                    // If no app can handle the URI, the tap is silently dropped instead of
                    // crashing.
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        // ignored
                    }
                }
            });
        }

    }
}
