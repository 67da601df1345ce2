/*
 * Reacts to a filter checkbox by recomputing the fragment's hero list through applyFilters. It
 * then signals the adapter to redraw.
 */
package app.teams.ui;

import android.widget.CompoundButton;

public final class HeroFilterCheckListener4 implements CompoundButton.OnCheckedChangeListener {
    public final LoadHeroesTask task;

    public HeroFilterCheckListener4(LoadHeroesTask task) {
        this.task = task;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        MyHeroesFragment2 owner = task.fragment;
        MyHeroAdapter adapter = owner.adapter;
        // The assignment alone does not refresh the display, so notifyDataSetChanged must follow
        // it.
        adapter.heroes = MyHeroesFragment2.applyFilters(owner);
        adapter.notifyDataSetChanged();
    }
}
