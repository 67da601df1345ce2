/*
 * Receives the emblem string chosen in the talent tree dialog and saves it on the fragment's hero.
 * It then recomputes the stats with BonusCalculator and writes the bonus attack, defense and
 * health into the card's text fields.
 */
package app.ui.actions;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.callbacks.ResultCallback;
import app.game.bonus.BonusCalculator;

public final class EmblemsChangedListener implements ResultCallback {
    public final HeroCardFragment2 fragment;
    
    public EmblemsChangedListener(final HeroCardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int s1, int s2, int s3, String emblems, int s4) {
        fragment.myHero.setEmblems(emblems);
        final HeroStatsObject heroStatsObject = BonusCalculator.computeMyHeroStats(fragment.activity, fragment.myHero);
        fragment.attackText.setText(String.valueOf(heroStatsObject.getBonusAttack()));
        fragment.defenseText.setText(String.valueOf(heroStatsObject.getBonusDefense()));
        fragment.healthText.setText(String.valueOf(heroStatsObject.getBonusHealth()));
    }
}
