/*
 * Switches the troop picker to the second defense group. The steps run in order: clear the
 * previous choice, set this flag, then refresh the troops.
 */
package app.teams.ui;

import android.view.View;

public final class SelectDefense2Listener implements View.OnClickListener {
    public final TroopSelectionFragment fragment;

    public SelectDefense2Listener(TroopSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearSelection();
        fragment.defense2Selected = true;
        fragment.refreshTroops();
    }
}
