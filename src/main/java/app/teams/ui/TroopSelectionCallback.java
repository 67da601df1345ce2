/*
 * Callback that receives the chosen Troop with its slot, index and color.
 */
package app.teams.ui;

import com.elveto.empiresandpuzzles.toolbox.database.models.Troop;

public interface TroopSelectionCallback {
    void onTroopSelected(Troop troop, int slot, int index, String color);
}
