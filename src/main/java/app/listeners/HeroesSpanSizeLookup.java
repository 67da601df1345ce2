/*
 * Tells a GridLayoutManager how many columns each adapter position spans, so items of view type 0
 * stretch across the grid while other items fill one column each.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.hero.myheroes.MyHeroesAdapter;
import com.elveto.empiresandpuzzles.toolbox.activities.HeroesExportActivity;

public class HeroesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MyHeroesAdapter adapter;
    public final int spanCount;

    public HeroesSpanSizeLookup(HeroesExportActivity.SortHeroesTask owner, MyHeroesAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    // View type 0 takes the whole row, every other item a single cell.
    @Override
    public int getSpanSize(int position) {
        // With spanCount 3, a type-0 position returns 3 and any other position returns 1.
        return adapter.getItemViewType(position) == 0 ? spanCount : 1;
    }
}
