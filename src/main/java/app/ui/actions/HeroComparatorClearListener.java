/*
 * Resets the hero comparator to its empty state. This covers both hero slots, their limit-break
 * flags, their layouts, the column headers and the search box.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroComparatorFragment;

public final class HeroComparatorClearListener implements View.OnClickListener {
    public final HeroComparatorFragment comparator;
    
    public HeroComparatorClearListener(final HeroComparatorFragment comparator) {
        this.comparator = comparator;
    }

    @Override
    public final void onClick(View view) {
        comparator.hero1 = null;
        comparator.hero2 = null;
        comparator.hero1LimitBreak = false;
        comparator.hero2LimitBreak = false;
        comparator.hero1Layout.removeAllViews();
        comparator.hero2Layout.removeAllViews();
        // GONE is used rather than INVISIBLE, so the headers take no space while no heroes are
        // shown.
        comparator.headersLayout.setVisibility(View.GONE);
        comparator.selectedHeroName = null;
        // Any open suggestion selection is cleared before the text itself is emptied.
        comparator.heroSearchText.clearListSelection();
        comparator.heroSearchText.setText("");
    }
}
