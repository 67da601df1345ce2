/*
 * Keeps the hero filter in step with one class checkbox: checking it adds the class name as a
 * value in filter group 4 of the activity's filterModel, and unchecking it removes that same
 * value.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.helpers.AppUtils;
import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;

public final class ClasseFilterListener implements CompoundButton.OnCheckedChangeListener {

    public final FilterHeroesActivity activity;
    public final Classe classe;

    public ClasseFilterListener(FilterHeroesActivity activity, Classe classe) {
        this.activity = activity;
        this.classe = classe;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches build the value the same way from the class name, so an uncheck removes
        // exactly what the earlier check added.
        if (isChecked) {
            activity.filterModel.addFilter(4, AppUtils.createBuilder("").append(classe.getClassName()).toString());
        } else {
            activity.filterModel.removeFilter(4, AppUtils.createBuilder("").append(classe.getClassName()).toString());
        }
    }
}
