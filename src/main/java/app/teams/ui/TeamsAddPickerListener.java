/*
 * Click listener that asks a TeamsAddActivity to open troop selection for the slot and name fixed
 * when the listener was built.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

/**
 * Click listener for selecting a troop.
 */

public final class TeamsAddPickerListener
implements View.OnClickListener
{
    public final TeamsAddActivity activity;

    public final int slot;

    public final String name;


    @Override
    public final void onClick(View view) {
        // Passes the slot and name as they were at construction, so they don't follow later
        // changes elsewhere.
        this.activity.openTroopSelection(this.slot, this.name);
    }

    public TeamsAddPickerListener(TeamsAddActivity activity, int slot, String name) {
        this.activity = activity;
        this.slot = slot;
        this.name = name;
    }
}
