/*
 * Captures a slot number and a color string, so a click opens the TeamsSimulatorActivity's troop
 * picker for that slot.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class TeamsSimulatorColorClickListener implements View.OnClickListener {
    public final TeamsSimulatorActivity activity;
    /**
     * The color is set once at construction; changing the hero in the slot later does not update
     * it.
     */
    public final String color;
    public final int slot;

    public TeamsSimulatorColorClickListener(TeamsSimulatorActivity teamsSimulatorActivity, int i, String str) {
        this.activity = teamsSimulatorActivity;
        this.slot = i;
        this.color = str;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openTroopPicker(this.slot, this.color);
    }
}
