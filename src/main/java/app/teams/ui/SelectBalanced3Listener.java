/*
 * Picks the balanced 3-star troop in the troop dialog: all flags are cleared first so only this
 * one stays set, then icons and stats are redrawn.
 */
package app.teams.ui;

import android.view.View;

public final class SelectBalanced3Listener implements View.OnClickListener {
    public final TroopSelectionFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.clearSelection();
        fragment.balanced3Selected = true;
        fragment.refreshTroops();
    }

    public SelectBalanced3Listener(TroopSelectionFragment fragment) {
        this.fragment = fragment;
    }
}
