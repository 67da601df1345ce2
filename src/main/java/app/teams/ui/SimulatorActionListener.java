/*
 * Opens the simulator's troop picker for a fixed slot and team name, both captured when the
 * listener is built.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class SimulatorActionListener implements View.OnClickListener {
    public final TeamsSimulatorActivity simulator;
    public final int slot;
    public final String teamName;

    public SimulatorActionListener(TeamsSimulatorActivity simulator, int slot, String teamName) {
        this.simulator = simulator;
        this.slot = slot;
        this.teamName = teamName;
    }

    @Override
    public void onClick(View view) {
        // Every click passes the same slot and team name, so each listener instance serves a
        // single slot.
        simulator.openTroopPicker(slot, teamName);
    }
}
