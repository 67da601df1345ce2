/*
 * Makes a checked sort button exclusive. It unchecks the seven listed sort buttons and sets the
 * filter model's order type to 11; an uncheck changes nothing.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

public final class FilterOrderSeventeenListener implements CompoundButton.OnCheckedChangeListener {
    private final FilterHeroesActivity activity;

    public FilterOrderSeventeenListener(FilterHeroesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            activity.nameAscButton.setChecked(false);
            activity.powerAscButton.setChecked(false);
            activity.powerDescButton.setChecked(false);
            activity.colorAscButton.setChecked(false);
            activity.colorDescButton.setChecked(false);
            activity.colorStarsAscButton.setChecked(false);
            activity.colorStarsDescButton.setChecked(false);
            // Written after the other buttons are cleared, so this is the order type left in the
            // model once their listeners have run.
            activity.filterModel.setOrderType(11);
        }

    }
}
