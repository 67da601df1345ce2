/*
 * Mana checkbox handler that adds the mana value, as text, to activity.filterModel under key 3
 * when checked, and removes it when unchecked.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Mana;

import app.helpers.AppUtils;

public final class ManaFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterHeroesActivity activity;
    public final Mana mana;

    public ManaFilterToggleListener(FilterHeroesActivity activity, Mana mana) {
        this.activity = activity;
        this.mana = mana;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Add and remove build the same string from mana.getValue(), so removal is given
            // exactly the text that was added.
            activity.filterModel.addFilter(3, AppUtils.createBuilder("").append(mana.getValue()).toString());
        } else {
            activity.filterModel.removeFilter(3, AppUtils.createBuilder("").append(mana.getValue()).toString());
        }
    }
}
