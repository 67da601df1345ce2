/*
 * Passes each checked-state change to the simulator activity as slot 1. The activity's
 * setSlotLimit decides what the toggle changes.
 */
package app.teams.ui;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class SimulatorOptionOneListener implements CompoundButton.OnCheckedChangeListener {
    public final TeamsSimulatorActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.setSlotLimit(1, isChecked);
    }

    public SimulatorOptionOneListener(TeamsSimulatorActivity activity) {
        this.activity = activity;
    }
}
