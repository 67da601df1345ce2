/*
 * Forwards a tap on a hero row to the adapter's selection listener, passing the hero bound to that
 * view holder.
 */
package app.teams.ui;

import android.view.View;

import app.miremex.reply.HeroSelectionListener;

public final class HeroItemClickListener implements View.OnClickListener {
    public final MyHeroAdapter.HeroViewHolder member;

    public HeroItemClickListener(MyHeroAdapter.HeroViewHolder member) {
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        MyHeroAdapter.HeroViewHolder vh = member;
        HeroSelectionListener listener = vh.owner.listener;
        // The listener is optional, and with none set the tap is ignored. vh.data is read at click
        // time, so a reused holder reports the hero it currently shows.
        if (listener != null) listener.onHeroSelected(vh.data);
    }
}
