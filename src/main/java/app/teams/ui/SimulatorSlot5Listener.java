/*
 * Opens the hero picker for slot 5 when tapped, but only while slot 5 has no hero.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class SimulatorSlot5Listener implements View.OnClickListener {
    public final TeamsSimulatorActivity simulator;

    public SimulatorSlot5Listener(TeamsSimulatorActivity simulator) {
        this.simulator = simulator;
    }

    @Override
    public void onClick(View view) {
        // After hero5 is filled in, tapping does nothing here, which leaves the current hero in
        // the slot.
        if (simulator.hero5 == null) simulator.openHeroPicker(5);
    }
}
