/*
 * Sort-option handler for FilterHeroesActivity. When checked, it clears every other listed sort
 * button except colorStarsAscButton and sets the filter model's order type to 16, so the sort
 * buttons act as a single choice.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

public final class FilterHeroesClearOrder16Listener implements CompoundButton.OnCheckedChangeListener {
    public final FilterHeroesActivity activity;

    public FilterHeroesClearOrder16Listener(FilterHeroesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecks the other sort options and applies this one
            activity.nameAscButton.setChecked(false);
            activity.nameDescButton.setChecked(false);
            activity.powerAscButton.setChecked(false);
            activity.powerDescButton.setChecked(false);
            activity.colorAscButton.setChecked(false);
            activity.colorDescButton.setChecked(false);
            activity.colorStarsDescButton.setChecked(false);
            // The order type is set last. The shown sort listeners ignore uncheck events, and
            // unchecking an already unchecked button fires no listener, so the resets above leave
            // the order type alone.
            activity.filterModel.setOrderType(16);
        }
    }
}
