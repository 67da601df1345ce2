/*
 * Reacts to a toggle by rebuilding the presenter's filtered hero list and giving it to the
 * adapter. The new checked value is never read, because the filters are recomputed from the
 * presenter's current state.
 */
package app.teams.ui;

import android.widget.CompoundButton;

public final class SeekToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectionHolder heroesSelectionViewCard;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {

        SelectionPresenter presenter = this.heroesSelectionViewCard.owner;
        HeroAdapter adapter = presenter.adapter;
        // The list is replaced before observers are notified, so the redraw shows the filtered
        // result.
        adapter.heroes = SelectionPresenter.applyHeroFilters(presenter);
        // notify the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
    }

    public SeekToggleListener(SelectionHolder heroesSelectionViewCard) {
        this.heroesSelectionViewCard = heroesSelectionViewCard;
    }
}
