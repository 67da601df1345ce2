/*
 * Passes a hero picked inside a selection holder on to the listener of the holder's owner, then
 * closes that owner's dialog.
 */
package app.teams.ui;

import android.app.Dialog;

import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

public final class HeroPickDelegate implements HeroSelectionCallback {
    public final SelectionHolder owner;

    public HeroPickDelegate(SelectionHolder settingsScreenHolder) {
        this.owner = settingsScreenHolder;
    }

    @Override
    public final void onHeroSelected(Hero hero) {
        HeroSelectionCallback heroSelectionCallback = owner.owner.listener;
        // With no listener set, the pick is dropped and the dialog stays open.
        if (heroSelectionCallback != null) {
            heroSelectionCallback.onHeroSelected(hero);
            // Dismissal comes after the callback, so the listener gets the hero first; a missing
            // dialog is skipped.
            Dialog dialog = owner.owner.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
