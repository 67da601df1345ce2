/*
 * Handles a click on the simulator's second slot. The hero picker for slot 2 opens only while that
 * slot has no hero, so a click on a filled slot does nothing.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class ChooseSlotClickListener implements View.OnClickListener {
    public final TeamsSimulatorActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.hero2 == null) {
            activity.openHeroPicker(2);
        }
    }

    public ChooseSlotClickListener(TeamsSimulatorActivity teamsSimulatorActivity) {
        this.activity = teamsSimulatorActivity;
    }
}
