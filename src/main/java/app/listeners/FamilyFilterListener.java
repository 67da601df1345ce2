/*
 * Keeps the hero filter in step with one family checkbox: checking it adds the family name as a
 * value in filter group 5 of the activity's filterModel, and unchecking it removes that same
 * value.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.helpers.AppUtils;
import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Family;

public final class FamilyFilterListener implements CompoundButton.OnCheckedChangeListener {

    public final FilterHeroesActivity activity;
    public final Family family;

    public FamilyFilterListener(FilterHeroesActivity activity, Family family) {
        this.activity = activity;
        this.family = family;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches build the value the same way from the family name, so an uncheck removes
        // exactly what the earlier check added.
        if (isChecked) {
            activity.filterModel.addFilter(5, AppUtils.createBuilder("").append(family.getName()).toString());
        } else {
            activity.filterModel.removeFilter(5, AppUtils.createBuilder("").append(family.getName()).toString());
        }
    }
}
