/*
 * Shows the hero card for a row of the general hero list. The fragment receives
 * h.hero.newInstance() rather than the bound hero itself, under the same dialog tag as the
 * own-heroes card.
 */
package app.hero.myheroes;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;

public final class HeroCardOpenListener implements View.OnClickListener {
    public final HeroListAdapter.HeroViewHolder holder;

    public HeroCardOpenListener(HeroListAdapter.HeroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        HeroListAdapter.HeroViewHolder h = holder;
        FragmentManager fm = h.adapter.activity.getSupportFragmentManager();
        HeroCardFragment f = HeroCardFragment.newInstance(h.hero.newInstance());
        f.show(fm, "hero_card_fragment");
    }
}
