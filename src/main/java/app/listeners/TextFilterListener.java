/*
 * Mirrors one text checkbox into the filter model. A check adds the text under key 11 and an
 * uncheck removes it, both through AppUtils helpers with an empty first argument.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

import app.helpers.AppUtils;

public final class TextFilterListener implements CompoundButton.OnCheckedChangeListener {
    private final FilterHeroesActivity activity;
    /**
     * Filter value fixed at construction. Add and remove pass the same string, so a remove matches
     * the earlier add.
     */
    private final String text;

    public TextFilterListener(FilterHeroesActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AppUtils.addFilterKey("", text, activity.filterModel,11);
        } else {
            AppUtils.removeFilterKey("", text, activity.filterModel,11);
        }

    }
}
