/*
 * Opens troop selection for a slot and color fixed at construction. One instance is made per slot
 * button, and the click itself carries no state.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

public final class TeamsAddSlotClickListener2 implements View.OnClickListener {
    public final TeamsAddActivity activity;
    public final int slot;
    public final String color;

    @Override
    public final void onClick(View view) {
        activity.openTroopSelection(slot, color);
    }

    public TeamsAddSlotClickListener2(TeamsAddActivity activity, int slot, String color) {
        this.activity = activity;
        this.slot = slot;
        this.color = color;
    }
}
