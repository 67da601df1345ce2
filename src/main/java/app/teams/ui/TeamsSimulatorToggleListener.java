/*
 * Passes each change of a toggle to the simulator as setSlotLimit(3, checked); this listener only
 * ever affects slot 3.
 */
package app.teams.ui;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class TeamsSimulatorToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final TeamsSimulatorActivity activity;

    public TeamsSimulatorToggleListener(TeamsSimulatorActivity teamsSimulatorActivity) {
        this.activity = teamsSimulatorActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.setSlotLimit(3, z);
    }
}
