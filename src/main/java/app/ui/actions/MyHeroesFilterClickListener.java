/*
 * Runs when the My Heroes search view opens. It hides the filter, grid and refresh menu items so
 * the search field can take the full toolbar width.
 */
package app.ui.actions;

import android.view.Menu;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.MyHeroesFragment;

public final class MyHeroesFilterClickListener implements View.OnClickListener {
    public final MyHeroesFragment fragment;
    public final Menu filterMenu;
    
    public MyHeroesFilterClickListener(final MyHeroesFragment fragment, final Menu filterMenu) {
        this.fragment = fragment;
        this.filterMenu = filterMenu;
    }

    @Override
    public final void onClick(final View view) {
        filterMenu.findItem(R.id.menu_my_heroes_filter).setVisible(false);
        filterMenu.findItem(R.id.menu_my_heroes_grid).setVisible(false);
        filterMenu.findItem(R.id.menu_my_heroes_refresh).setVisible(false);
        // Integer.MAX_VALUE lifts SearchView's default width cap, and the three hidden items free
        // the space the field fills.
        fragment.searchView.setMaxWidth(Integer.MAX_VALUE);
    }
}
