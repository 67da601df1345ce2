/*
 * Makes sort option 13 exclusive on the filter screen: once this button is checked, it unchecks
 * the seven listed order buttons, leaving powerDescButton untouched, and stores order type 13 in
 * filterModel.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

public final class OrderTypeListener13 implements CompoundButton.OnCheckedChangeListener {
    
    public final FilterHeroesActivity activity;

    public OrderTypeListener13(FilterHeroesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // An uncheck does nothing here, so being cleared by another order button does not change
        // the stored order type.
        if (isChecked) {
            activity.nameAscButton.setChecked(false);
            activity.nameDescButton.setChecked(false);
            activity.powerAscButton.setChecked(false);
            activity.colorAscButton.setChecked(false);
            activity.colorDescButton.setChecked(false);
            activity.colorStarsAscButton.setChecked(false);
            activity.colorStarsDescButton.setChecked(false);

            activity.filterModel.setOrderType(13);
        }
    }
}
