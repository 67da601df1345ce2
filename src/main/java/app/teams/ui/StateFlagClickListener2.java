/*
 * On click, resets the troop fragment's selection, sets offense3Selected and reloads the troops.
 */
package app.teams.ui;

import android.view.View;

public final class StateFlagClickListener2 implements View.OnClickListener {
    public final TroopSelectionFragment owner;

    public StateFlagClickListener2(TroopSelectionFragment troopSelectionFragment) {
        this.owner = troopSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clear runs before the flag is set and refreshTroops runs after both, so the reload
        // reflects both.
        owner.clearSelection();
        owner.offense3Selected = true;
        owner.refreshTroops();
    }
}
