/*
 * Passes each checkbox change to the simulator as the limit setting for slot 2, using the new
 * checked state directly.
 */
package app.teams.ui;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class SimulatorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TeamsSimulatorActivity simulator;

    public SimulatorCheckListener(TeamsSimulatorActivity simulator) {
        this.simulator = simulator;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Slot 2 is hard-coded here, so checking the box passes true and unchecking it passes
        // false.
        simulator.setSlotLimit(2, b);
    }
}
