/*
 * Relays a hero picked in the list to the fragment's own listener and then closes the fragment's
 * dialog. It reaches the fragment through the load task.
 */
package app.teams.ui;

import app.miremex.reply.HeroSelectionListener;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

public final class HeroPickDismissListener implements HeroSelectionListener {
    public final LoadHeroesTask owner;

    public HeroPickDismissListener(LoadHeroesTask owner) {
        this.owner = owner;
    }

    @Override
    public void onHeroSelected(MyHero hero) {
        LoadHeroesTask task = owner;
        // With no listener set, nothing happens and the dialog stays open. The dialog check covers
        // a fragment shown without a dialog.
        if (task.fragment.listener != null) {
            task.fragment.listener.onHeroSelected(hero);
            if (task.fragment.getDialog() != null) {
                task.fragment.getDialog().dismiss();
            }
        }
    }
}
