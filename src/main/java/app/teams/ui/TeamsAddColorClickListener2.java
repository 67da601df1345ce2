/*
 * Opens the TeamsAddActivity's troop selection for a slot and color that are both captured when
 * the listener is built.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

public final class TeamsAddColorClickListener2 implements View.OnClickListener {
    public final TeamsAddActivity activity;
    /**
     * Never refreshed after construction, so the click always passes the color it was created
     * with.
     */
    public final String color;
    public final int slot;

    public TeamsAddColorClickListener2(TeamsAddActivity teamsAddActivity, int i, String str) {
        this.activity = teamsAddActivity;
        this.slot = i;
        this.color = str;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openTroopSelection(this.slot, this.color);
    }
}
