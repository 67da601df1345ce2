package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

/**
 * Behaves like a radio option: checking clears sort boxes 1, 2 and 4 to 8, then sets order type
 * 12. Box 3 is not touched.
 */
public final class FilterHeroesClearOrder12Listener implements CompoundButton.OnCheckedChangeListener {
    public final FilterHeroesActivity activity;

    public FilterHeroesClearOrder12Listener(FilterHeroesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FilterHeroesActivity activity = this.activity;
        // Unchecking does nothing, so order type 12 stays set until another option sets its own.
        if (isChecked) {
            // Unchecks the other sort options and applies this one
            activity.sortCheckBox1.setChecked(false);
            activity.sortCheckBox2.setChecked(false);
            activity.sortCheckBox4.setChecked(false);
            activity.sortCheckBox5.setChecked(false);
            activity.sortCheckBox6.setChecked(false);
            activity.sortCheckBox7.setChecked(false);
            activity.sortCheckBox8.setChecked(false);
            activity.heroFilter.setOrderType(12);
        }
    }
}
