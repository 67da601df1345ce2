/*
 * Adds or removes the bound text as a key in filter group 8 of the activity's filterModel, using
 * the AppUtils helpers, as the checkbox changes state.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.helpers.AppUtils;
import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

public final class ToggleFilterListener8 implements CompoundButton.OnCheckedChangeListener {

    public final FilterHeroesActivity activity;
    public final String text;

    public ToggleFilterListener8(FilterHeroesActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both calls pass the same text and group, so an uncheck undoes what the earlier check
        // added.
        if (isChecked) {
            AppUtils.addFilterKey("", text, activity.filterModel, 8);
        } else {
            AppUtils.removeFilterKey("", text, activity.filterModel, 8);
        }
    }
}
