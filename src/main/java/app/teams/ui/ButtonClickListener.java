/*
 * Click handler for a hero row. It passes the row's hero to the owning adapter's selection
 * callback, which is read at click time; with no callback set, the click is ignored.
 */
package app.teams.ui;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final HeroAdapter.HeroViewHolder heroView;

    @Override
    public final void onClick(View v) {

        HeroAdapter adapter = this.heroView.adapter;
        HeroSelectionCallback callback = adapter.itemClickListener;
        if (callback != null) {
            callback.onHeroSelected(this.heroView.hero);
        }
    }

    public ButtonClickListener(HeroAdapter.HeroViewHolder heroView) {
        this.heroView = heroView;
    }
}
