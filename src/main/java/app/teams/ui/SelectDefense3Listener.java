/*
 * Switches the troop picker to the third defense group. It clears the old choice before setting
 * this flag and refreshing the troop list.
 */
package app.teams.ui;

import android.view.View;

public final class SelectDefense3Listener implements View.OnClickListener {
    public final TroopSelectionFragment fragment;

    public SelectDefense3Listener(TroopSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearSelection();
        fragment.defense3Selected = true;
        fragment.refreshTroops();
    }
}
