/*
 * Runnable that reloads the heroes list of a ListHeroesFragment, wrapping loadHeroes so the reload
 * can be posted or scheduled.
 */
package app.ui.actions;

import com.elveto.empiresandpuzzles.toolbox.fragments.ListHeroesFragment;

public final class ListHeroesRefreshTask implements Runnable {
    public final ListHeroesFragment fragment;
    
    public ListHeroesRefreshTask(final ListHeroesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadHeroes();
    }
}
