package app.ui.actions;

import android.view.Menu;
import android.widget.SearchView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.MyHeroesFragment;

/**
 * When the heroes search view closes, this makes the filter, grid and refresh menu items visible
 * again and reloads the local heroes into the fragment.
 */
public final class MyHeroesSearchCloseListener implements SearchView.OnCloseListener {

    public final MyHeroesFragment fragment;
    public final Menu menu;

    @Override
    public final boolean onClose() {
        menu.findItem(R.id.menu_my_heroes_filter).setVisible(true);
        menu.findItem(R.id.menu_my_heroes_grid).setVisible(true);
        menu.findItem(R.id.menu_my_heroes_refresh).setVisible(true);
        fragment.loadLocalHeroes();
        // Returning false lets the SearchView carry out its default close behaviour after this
        // listener runs.
        return false;
    }

    public MyHeroesSearchCloseListener(MyHeroesFragment fragment, Menu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }
}
