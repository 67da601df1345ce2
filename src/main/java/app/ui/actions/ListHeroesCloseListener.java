/*
 * Runs when the heroes search view closes. It shows the filter menu item again and reloads the
 * heroes list.
 */
package app.ui.actions;

import android.view.Menu;
import android.widget.SearchView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.ListHeroesFragment;

public final class ListHeroesCloseListener implements SearchView.OnCloseListener {
    public final ListHeroesFragment fragment;
    public final Menu filterMenu;
    
    public ListHeroesCloseListener(final ListHeroesFragment fragment, final Menu filterMenu) {
        this.fragment = fragment;
        this.filterMenu = filterMenu;
    }

    @Override
    public final boolean onClose() {
        filterMenu.findItem(R.id.menu_list_heros_filter).setVisible(true);
        fragment.loadHeroes();
        // Returning false lets SearchView carry out its default close behaviour, which clears the
        // query and collapses the field.
        return false;
    }
}
