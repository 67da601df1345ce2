/*
 * Makes a checked sort button exclusive. It unchecks the seven listed sort buttons and sets the
 * filter model's order type to 17; an uncheck changes nothing.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

public final class FilterOrderElevenListener implements CompoundButton.OnCheckedChangeListener {
    private final FilterHeroesActivity activity;

    public FilterOrderElevenListener(FilterHeroesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // setChecked(false) fires each button's own change listener at once. Listeners like
            // this one act only on a check, so clearing the others does not overwrite the order
            // type set below.
            activity.nameAscButton.setChecked(false);
            activity.nameDescButton.setChecked(false);
            activity.powerAscButton.setChecked(false);
            activity.powerDescButton.setChecked(false);
            activity.colorAscButton.setChecked(false);
            activity.colorDescButton.setChecked(false);
            activity.colorStarsAscButton.setChecked(false);
            activity.filterModel.setOrderType(17);
        }

    }
}
