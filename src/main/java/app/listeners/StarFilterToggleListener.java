/*
 * Star checkbox handler that adds the star's name to activity.filterModel under key 2 when
 * checked, and removes it when unchecked.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Star;

import app.helpers.AppUtils;

public final class StarFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterHeroesActivity activity;
    public final Star star;

    public StarFilterToggleListener(FilterHeroesActivity activity, Star star) {
        this.activity = activity;
        this.star = star;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Add and remove build the same string from star.getName(), so removal is given
            // exactly the text that was added.
            activity.filterModel.addFilter(2, AppUtils.createBuilder("").append(star.getName()).toString());
        } else {
            activity.filterModel.removeFilter(2, AppUtils.createBuilder("").append(star.getName()).toString());
        }
    }
}
