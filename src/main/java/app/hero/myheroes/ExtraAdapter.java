/*
 * Lists extra entries in a RecyclerView, showing each entry's name and opening its link when the
 * row is tapped. Binding reads the list through the holder's enclosing adapter and attaches a
 * fresh link listener per row; the listener reaches the activity the same way.
 */
package app.hero.myheroes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import java.util.ArrayList;

public class ExtraAdapter extends RecyclerView.Adapter<ExtraAdapter.ExtraViewHolder> {
    public Activity activity;

    /**
     * Indexed at bind time and sized by getItemCount. The constructor stores the caller's list as
     * is, so callers that change it must notify the adapter.
     */
    public ArrayList<Extra> extras;

    public ExtraAdapter(Activity activity, ArrayList<Extra> e) {
        this.extras = e;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return extras.size();
    }

    @Override
    public void onBindViewHolder(ExtraViewHolder holder, int i) {
        Extra e = holder.adapter.extras.get(i);
        holder.titleView.setText(e.getName());

        // Rebuilt on every bind, so a recycled row carries the entry it currently shows.
        holder.itemView.setOnClickListener(new ExtraLinkClickListener(holder, e));
    }

    @Override
    public ExtraViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Reuses the tutorial_item layout, which is why the title view is help_title. The
        // parent gives the root's layout_ attributes effect.
        return new ExtraViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tutorial_item, viewGroup, false));
    }

    public class ExtraViewHolder extends RecyclerView.ViewHolder {
        // adapter that created this holder
        public final ExtraAdapter adapter = ExtraAdapter.this;
        public TextView titleView;

        public ExtraViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.help_title);
        }
    }
}
