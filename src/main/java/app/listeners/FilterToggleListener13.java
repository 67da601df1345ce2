/*
 * Toggle handler that passes filterName and activity.filterModel to AppUtils.addFilterKey when
 * checked and to removeFilterKey when unchecked. Both calls use the constant 16.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

import app.helpers.AppUtils;

public final class FilterToggleListener13 implements CompoundButton.OnCheckedChangeListener {
    public final FilterHeroesActivity activity;
    public final String filterName;

    public FilterToggleListener13(FilterHeroesActivity activity, String filterName) {
        this.activity = activity;
        this.filterName = filterName;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppUtils.addFilterKey("", filterName, activity.filterModel, 16);
        } else {
            // Add and remove receive identical arguments, so an uncheck is given exactly what the
            // matching check was given.
            AppUtils.removeFilterKey("", filterName, activity.filterModel, 16);
        }
    }
}
