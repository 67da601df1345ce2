/*
 * Selects the fourth ninja group in the troop picker. It clears, sets ninja4Selected, then
 * refreshes the troops, in that order.
 */
package app.teams.ui;

import android.view.View;

public final class SelectNinja4Listener implements View.OnClickListener {
    public final TroopSelectionFragment fragment;

    public SelectNinja4Listener(TroopSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearSelection();
        fragment.ninja4Selected = true;
        fragment.refreshTroops();
    }
}
