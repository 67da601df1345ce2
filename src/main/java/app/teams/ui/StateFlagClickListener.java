package app.teams.ui;

import android.view.View;

public final class StateFlagClickListener implements View.OnClickListener {
    public final TroopSelectionFragment owner;

    public StateFlagClickListener(TroopSelectionFragment troopSelectionFragment) {
        this.owner = troopSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        TroopSelectionFragment troopSelectionFragment = this.owner;
        troopSelectionFragment.clearSelection();
        troopSelectionFragment.offense2Selected = true;
        troopSelectionFragment.refreshTroops();
    }
}
