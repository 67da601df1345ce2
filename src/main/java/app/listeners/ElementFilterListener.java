/*
 * Keeps key 1 of the filter model in step with one element checkbox. A check adds the element's
 * name, an uncheck removes it, and then the element section icon is refreshed.
 */
package app.listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Element;

import app.helpers.AppUtils;

public final class ElementFilterListener implements CompoundButton.OnCheckedChangeListener {
    private final FilterHeroesActivity activity;
    /**
     * Element whose name is the filter value. Both branches build the same string from it, so a
     * remove matches the earlier add.
     */
    private final Element element;
    private final CheckBox checkBox;

    public ElementFilterListener(FilterHeroesActivity activity, Element element, CheckBox checkBox) {
        this.activity = activity;
        this.element = element;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            // The value is the element name passed through AppUtils.createBuilder, built the same
            // way as in the remove branch.
            activity.filterModel.addFilter(1,AppUtils.createBuilder("").append(element.getName()).toString());
        }
        else {
            activity.filterModel.removeFilter(1,AppUtils.createBuilder("").append(element.getName()).toString());
        }

        // Reads the stored checkBox, not the isChecked argument. The icon is minus when checked
        // and plus otherwise.
        activity.elementIcon.setImageResource(checkBox.isChecked()?R.drawable.ic_minus2:R.drawable.ic_plus2);
    }
}
