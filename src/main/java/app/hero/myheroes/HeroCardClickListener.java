/*
 * Shows the hero card for a row of the user's own heroes as a dialog fragment tagged
 * hero_card_fragment, built from the hero bound to the row at the moment of the click.
 */
package app.hero.myheroes;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.ui.actions.HeroCardFragment2;

public final class HeroCardClickListener implements View.OnClickListener {
    public final MyHeroAdapter.MyHeroViewHolder holder;

    public HeroCardClickListener(MyHeroAdapter.MyHeroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MyHeroAdapter.MyHeroViewHolder h = holder;
        FragmentManager fm = h.adapter.activity.getSupportFragmentManager();
        HeroCardFragment2 f = HeroCardFragment2.newInstance(h.myHero);
        f.show(fm, "hero_card_fragment");
    }
}
