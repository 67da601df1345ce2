package app.ui.heroshare;

import android.view.View;

import app.miremex.reply.HeroSelectionListener;

public final class HeroLongClickListener implements View.OnLongClickListener {
    public final MyHeroAdapter.MyHeroViewHolder holder;

    /**
     * Always returns true, so a long press is consumed and no click follows it, even when no
     * selection listener is set.
     */
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MyHeroAdapter.MyHeroViewHolder myHeroViewHolder = this.holder;
        HeroSelectionListener heroSelectionListener = myHeroViewHolder.adapter.listener;
        if (heroSelectionListener == null) return true;

        heroSelectionListener.onHeroSelected(myHeroViewHolder.hero);
        return true;
    }

    public HeroLongClickListener(MyHeroAdapter.MyHeroViewHolder myHeroViewHolder) {
        this.holder = myHeroViewHolder;
    }
}
