/*
 * Opens the hero picker for slot 3 when tapped, but only while that slot is still empty.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class SimulatorSlot3Listener implements View.OnClickListener {
    public final TeamsSimulatorActivity simulator;

    public SimulatorSlot3Listener(TeamsSimulatorActivity simulator) {
        this.simulator = simulator;
    }

    @Override
    public void onClick(View view) {
        // A non-null hero3 makes the click a no-op, so the chosen hero stays in place.
        if (simulator.hero3 == null) simulator.openHeroPicker(3);
    }
}
