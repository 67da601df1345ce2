/*
 * Whenever a switch flips, rebuilds the hero list of the fragment held by the given task with that
 * fragment's filter method and puts it in the fragment's adapter. The checked value itself is not
 * read.
 */
package app.teams.ui;

import android.widget.CompoundButton;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LoadHeroesTask heroClickListener;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {

        MyHeroesFragment2 fragment = this.heroClickListener.fragment;
        MyHeroAdapter adapter = fragment.adapter;
        adapter.heroes = MyHeroesFragment2.applyFilters(fragment);
        // notify the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
    }

    public SwitchToggleListener(LoadHeroesTask heroClickListener) {
        this.heroClickListener = heroClickListener;
    }
}
