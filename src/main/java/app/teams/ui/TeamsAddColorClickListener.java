/*
 * Binds one slot number and one color string to a view, so a click opens the TeamsAddActivity's
 * troop selection for that slot and color.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

public final class TeamsAddColorClickListener implements View.OnClickListener {
    public final TeamsAddActivity activity;
    /**
     * Fixed at construction; a later change of the hero in that slot does not reach this listener.
     */
    public final String color;
    public final int slot;

    public TeamsAddColorClickListener(TeamsAddActivity teamsAddActivity, int i, String str) {
        this.activity = teamsAddActivity;
        this.slot = i;
        this.color = str;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openTroopSelection(this.slot, this.color);
    }
}
