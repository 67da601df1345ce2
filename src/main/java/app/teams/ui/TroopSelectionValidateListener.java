/*
 * On validate, turns the dialog's flags and level into a troop and a rarity. It passes them,
 * together with the dialog's slot position and color, to the fragment's callback and then closes
 * the dialog. The flags are tested in the same order as in refreshTroops, so the reported troop
 * matches the stats on screen.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.database.models.Troop;

public final class TroopSelectionValidateListener implements View.OnClickListener {
    public final TroopSelectionFragment fragment;

    @Override
    public final void onClick(View v) {
        // Same 1-based level as in refreshTroops: level L picks entry L - 1 of the selected kind's
        // list.
        int level = fragment.levelSeekBar.getProgress();
        Troop troop = null;
        int rarity;

        // Rarity follows the kind's star count: 4 for magic, ninja, critic and mana; 3 for
        // offense, defense and balanced 3-star; 2 for the 2-star kinds.
        if (fragment.magicSelected) {
            troop = fragment.troopModel.getMagic4().get(level - 1);
            rarity = 4;
        } else if (fragment.ninja4Selected) {
            troop = fragment.troopModel.getNinja4().get(level - 1);
            rarity = 4;
        } else if (fragment.critic4Selected) {
            troop = fragment.troopModel.getCritic4().get(level - 1);
            rarity = 4;
        } else if (fragment.mana4Selected) {
            troop = fragment.troopModel.getMana4().get(level - 1);
            rarity = 4;
        } else if (fragment.offense3Selected) {
            troop = fragment.troopModel.getOffense3().get(level - 1);
            rarity = 3;
        } else if (fragment.defense3Selected) {
            troop = fragment.troopModel.getDefense3().get(level - 1);
            rarity = 3;
        } else if (fragment.balanced3Selected) {
            troop = fragment.troopModel.getBalanced3().get(level - 1);
            rarity = 3;
        } else if (fragment.offense2Selected) {
            troop = fragment.troopModel.getOffense2().get(level - 1);
            rarity = 2;
        } else if (fragment.defense2Selected) {
            troop = fragment.troopModel.getDefense2().get(level - 1);
            rarity = 2;
        } else {
            // nothing selected: no troop, reported with the 2-star rarity
            rarity = 2;
        }

        TroopSelectionCallback listener = fragment.listener;
        // Without a callback the click does nothing and the dialog stays open; with one, the
        // dialog is dismissed only after the result has been delivered.
        if (listener != null) {
            listener.onTroopSelected(troop, fragment.position, rarity, fragment.color);
            fragment.dismiss();
        }
    }

    public TroopSelectionValidateListener(TroopSelectionFragment fragment) {
        this.fragment = fragment;
    }
}
