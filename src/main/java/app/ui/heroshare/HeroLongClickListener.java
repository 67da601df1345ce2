/*
 * Passes the hero of a long-pressed MyHeroAdapter row to the adapter's HeroSelectionListener, if
 * one is set.
 */
package app.ui.heroshare;

import android.view.View;

import app.miremex.reply.HeroSelectionListener;

public final class HeroLongClickListener implements View.OnLongClickListener {
    public final MyHeroAdapter.MyHeroViewHolder holder;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        HeroSelectionListener heroSelectionListener = holder.adapter.listener;
        // Returning true in both cases consumes the long press, so no click and no hero card
        // follows it.
        if (heroSelectionListener == null) return true;

        heroSelectionListener.onHeroSelected(holder.hero);
        return true;
    }

    public HeroLongClickListener(MyHeroAdapter.MyHeroViewHolder myHeroViewHolder) {
        this.holder = myHeroViewHolder;
    }
}
