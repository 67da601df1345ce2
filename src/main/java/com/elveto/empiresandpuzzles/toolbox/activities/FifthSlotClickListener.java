/*
 * Opens the talent tree dialog for the activity's hero4, seeded with that slot's saved node
 * selection and count. The TextView fields are not used here; FifthSlotStatsCallback reads them
 * through this listener to show the dialog's result.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.view.View;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.App;

import app.helpers.AppUtils;
import app.hero.dialog.TalentTreeDialog;

public class FifthSlotClickListener implements View.OnClickListener {

    public final MultiCompareActivity activity;
    public final TextView powerView;
    public final TextView attackView;
    public final TextView defenseView;
    public final TextView healthView;
    public final TextView levelView;

    public FifthSlotClickListener(MultiCompareActivity activity, TextView powerView, TextView attackView,
                                  TextView defenseView, TextView healthView, TextView levelView) {
        this.activity = activity;
        this.powerView = powerView;
        this.attackView = attackView;
        this.defenseView = defenseView;
        this.healthView = healthView;
        this.levelView = levelView;
    }

    @Override
    public void onClick(View view) {

        // This method never calls show. The dialog, with its callback already set, is passed to
        // AppUtils.reportHeroClass along with hero4's class name and the class repository.
        TalentTreeDialog dialog = new TalentTreeDialog(activity, activity.hero4, false);
        dialog.selectedPositions = activity.selectedNodes4;
        dialog.selectedCount = activity.nodesCount4;
        dialog.resultCallback = new FifthSlotStatsCallback(this);
        AppUtils.reportHeroClass(activity.hero4, App.dataManager.classeRepository, dialog, activity.hero4.getClassName());
    }
}
