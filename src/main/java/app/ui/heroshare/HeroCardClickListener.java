/*
 * Opens a hero card dialog when a MyHeroAdapter row is tapped.
 */
package app.ui.heroshare;

import android.view.View;

import app.ui.actions.HeroCardFragment2;

public final class HeroCardClickListener implements View.OnClickListener {
    public final MyHeroAdapter.MyHeroViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // holder.hero is read at click time, so the card shows the hero from the holder's most
        // recent bind, under the tag hero_card_fragment.
        HeroCardFragment2.newInstance(holder.hero).show(holder.adapter.activity.getSupportFragmentManager(), "hero_card_fragment");
    }

    public HeroCardClickListener(MyHeroAdapter.MyHeroViewHolder myHeroViewHolder) {
        this.holder = myHeroViewHolder;
    }
}
