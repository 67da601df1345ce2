/*
 * Opens the hero card dialog for a hero shown in a SentRequestAdapter reply slot, using the
 * adapter activity's fragment manager and the same hero_card_fragment tag as
 * HeroCardClickListener.
 */
package app.ui.heroshare;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import app.ui.actions.HeroCardFragment2;

public class SentHeroClickListener implements View.OnClickListener {
    /**
     * Captured at bind time with its base Hero already attached.
     */
    public final MyHero hero;
    public final SentRequestAdapter adapter;

    public SentHeroClickListener(SentRequestAdapter sentRequestAdapter, MyHero myHero) {
        this.adapter = sentRequestAdapter;
        this.hero = myHero;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FragmentManager manager = adapter.activity.getSupportFragmentManager();
        HeroCardFragment2.newInstance(hero).show(manager, "hero_card_fragment");
    }
}
