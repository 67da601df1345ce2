/*
 * Keeps the hero filter in step with one origin checkbox: checking it adds the origin name as a
 * value in filter group 6 of the activity's filterModel, and unchecking it removes that same
 * value.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.helpers.AppUtils;
import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Origin;

public final class OriginFilterListener implements CompoundButton.OnCheckedChangeListener {


    public final FilterHeroesActivity activity;
    public final Origin origin;

    public OriginFilterListener(FilterHeroesActivity activity, Origin origin) {
        this.activity = activity;
        this.origin = origin;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches build the value the same way from the origin name, so an uncheck removes
        // exactly what the earlier check added.
        if (isChecked) {
            activity.filterModel.addFilter(6, AppUtils.createBuilder("").append(origin.getName()).toString());
        } else {
            activity.filterModel.removeFilter(6, AppUtils.createBuilder("").append(origin.getName()).toString());
        }
    }
}
