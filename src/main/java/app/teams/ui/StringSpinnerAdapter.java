/*
 * Adapts a list of strings to a spinner by inflating one row layout per item and setting the
 * string on its name TextView. A view holder stored in each row's tag lets recycled rows skip the
 * lookup. BaseAdapter's default getDropDownView calls getView, so dropdown rows use the same
 * layout.
 */
package app.teams.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.R;

import java.util.ArrayList;

/**
 * Adapter for displaying strings in a spinner (dropdown).
 */

public class StringSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    // Context
    public Activity activity;

    // Declarations
    public ArrayList<String> items;

    /**
     * Keeps the passed list itself, so later changes to it show up in getCount and getView once
     * the spinner refreshes.
     */
    public StringSpinnerAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the ID, so IDs are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SpinnerViewHolder viewHolder;

        // A holder is built only for a newly inflated row. A recycled row already carries one in
        // its tag. With no parent given to inflate, the row root's layout params are not applied.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.teams_spinner_item, null);
            viewHolder = new SpinnerViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SpinnerViewHolder)view.getTag();
        }

        viewHolder.nameView.setText(items.get(position));

        return view;
    }



    /**
     * ViewHolder class for spinner
     */
    public static class SpinnerViewHolder {
        public TextView nameView;

        public SpinnerViewHolder(View itemView) {
            nameView = itemView.findViewById(R.id.teams_spinner_name);
        }
    }
}
