/*
 * Renders MenuItem2 entries in a PowerMenu list, filling each row's image and name from the item
 * at that position.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.R;

import com.skydoves.powermenu.MenuBaseAdapter;

public class PowerMenuAdapter extends MenuBaseAdapter<MenuItem2>
{
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Context context = parent.getContext();
        View view = null;
        // A recycled convertView is reused as is; only a fresh row is inflated, with attachToRoot
        // false because the list attaches the row itself.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null)
                view = inflater.inflate(R.layout.power_menu_item, parent, false);
        }
        else
            view = convertView;

        if (view != null)
        {
            MenuItem2 item = (MenuItem2) getItem(position);
            ((ImageView) view.findViewById(R.id.power_menu_item_image)).setImageResource(item.mIcon);
            ((TextView) view.findViewById(R.id.power_menu_item_name)).setText(item.mTitle);
        }
        // The base adapter's getView still runs on the filled row, but the view returned is this
        // one.
        super.getView(position, view, parent);
        return view;
    }
}
