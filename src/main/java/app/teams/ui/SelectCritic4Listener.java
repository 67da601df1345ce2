/*
 * Picks the critic 4-star troop in the troop dialog: all flags are cleared first so only this one
 * stays set, then icons and stats are redrawn.
 */
package app.teams.ui;

import android.view.View;

public final class SelectCritic4Listener implements View.OnClickListener {
    public final TroopSelectionFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.clearSelection();
        fragment.critic4Selected = true;
        fragment.refreshTroops();
    }

    public SelectCritic4Listener(TroopSelectionFragment fragment) {
        this.fragment = fragment;
    }
}
