/*
 * Runs when the heroes search view is opened. It hides the filter menu item and lets the search
 * field grow to the full width.
 */
package app.ui.actions;

import android.view.Menu;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.ListHeroesFragment;

public final class ListHeroesFilterClickListener implements View.OnClickListener {
    public final ListHeroesFragment fragment;
    public final Menu filterMenu;

    public ListHeroesFilterClickListener(final ListHeroesFragment fragment, final Menu filterMenu) {
        this.fragment = fragment;
        this.filterMenu = filterMenu;
    }

    @Override
    public final void onClick(final View view) {
        filterMenu.findItem(R.id.menu_list_heros_filter).setVisible(false);
        // Integer.MAX_VALUE removes SearchView's default maximum width, so the field spans the
        // available toolbar space.
        fragment.searchView.setMaxWidth(Integer.MAX_VALUE);
    }
}
