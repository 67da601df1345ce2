/*
 * On click, resets the troop fragment's selection, sets offense2Selected and refreshes the troop
 * list.
 */
package app.teams.ui;

import android.view.View;

public final class StateFlagClickListener implements View.OnClickListener {
    public final TroopSelectionFragment owner;

    public StateFlagClickListener(TroopSelectionFragment troopSelectionFragment) {
        this.owner = troopSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        // refreshTroops runs last, so it sees the cleared selection plus the new flag.
        owner.clearSelection();
        owner.offense2Selected = true;
        owner.refreshTroops();
    }
}
