/*
 * Click listener that opens the simulator's troop picker for the slot and color fixed when the
 * listener was built.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class TeamsSimulatorTroopListener
implements View.OnClickListener
{
    public final TeamsSimulatorActivity activity;

    public final int slot;

    public final String color;


    @Override
    public final void onClick(View view) {
        // The color doesn't follow later hero changes, so passing a different color needs a new
        // listener.
        this.activity.openTroopPicker(this.slot, this.color);
    }

    public TeamsSimulatorTroopListener(TeamsSimulatorActivity activity, int slot, String color) {
        this.activity = activity;
        this.slot = slot;
        this.color = color;
    }
}
