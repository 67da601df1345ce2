/*
 * Click handler for one troop slot while adding a team. It passes its fixed slot number and string
 * to openTroopSelection, so each slot needs its own instance.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

public final class TeamAddClickListener implements View.OnClickListener {
    public final TeamsAddActivity activity;
    public final int slot;
    public final String value;

    @Override
    public final void onClick(View view) {
        this.activity.openTroopSelection(this.slot, this.value);
    }

    public TeamAddClickListener(TeamsAddActivity teamsAddActivity, int i, String str) {
        this.activity = teamsAddActivity;
        this.slot = i;
        this.value = str;
    }
}
