/*
 * Keeps the filter activity's filter model in step with one checkbox: checking adds this
 * listener's key and unchecking removes it. Both calls go through AppUtils helpers with an empty
 * string and 15 as the other arguments.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

import app.helpers.AppUtils;

public final class FilterHeroesCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final FilterHeroesActivity activity;
    public final String key;

    public FilterHeroesCheckListener(FilterHeroesActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AppUtils.addFilterKey("", key, activity.filterModel, 15);
        } else {
            AppUtils.removeFilterKey("", key, activity.filterModel, 15);
        }
    }
}
