/*
 * Saves the dialog's emblem count and selection for the comparator's first hero into the fragment,
 * then fills the text views. With limit break on, stats are recomputed from the saved selection;
 * with it off, the dialog's attack, defense and health are shown directly and only power is
 * calculated.
 */
package app.ui.actions;

import android.graphics.Typeface;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroComparatorFragment;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.callbacks.ResultCallback;
import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;

/**
 * result handler for the first compared hero, showing the emblem count, attack, defense, health
 * and power
 */
public final class HeroStatsUpdater implements ResultCallback {
    public final HeroComparatorFragment fragment;
    public final TextView emblemsCountText, attackText, defenseText, healthText, powerText;

    public HeroStatsUpdater(HeroComparatorFragment fragment, TextView emblemsCountText, TextView attackText, TextView defenseText, TextView healthText, TextView powerText) {
        this.fragment = fragment;
        this.emblemsCountText = emblemsCountText;
        this.attackText = attackText;
        this.defenseText = defenseText;
        this.healthText = healthText;
        this.powerText = powerText;
    }

    @Override
    public final void onResult(int attack, int defense, int health, String pgemblem, int bonus) {
        this.emblemsCountText.setText(String.format("%s", bonus));
        // Saved before computing, since computeStats reads hero1Emblems from the fragment and the
        // next dialog opened by HeroComparatorClickListener starts from these values.
        this.fragment.hero1EmblemCount = bonus;
        this.fragment.hero1Emblems = pgemblem;
        if (this.fragment.hero1LimitBreak) {
            final HeroStatsObject computeStats = BonusCalculator.computeStats(this.fragment.activity, this.fragment.hero1.newInstance(), this.fragment.hero1LimitBreak, this.fragment.hero1Emblems);
            this.attackText.setText(String.format("%s", computeStats.getBonusAttack()));
            this.defenseText.setText(String.format("%s", computeStats.getBonusDefense()));
            this.healthText.setText(String.format("%s", computeStats.getBonusHealth()));
            // Power uses the limit-break totals and passes bonus, the same value just stored as
            // hero1EmblemCount.
            this.powerText.setText(String.format("%s", BonusCalculator.calculatePower(AppUtils.appendTotalAttackLimit(computeStats, new StringBuilder("")), AppUtils.appendTotalDefenseLimit(computeStats, AppUtils.createBuilder("")), AppUtils.appendTotalHealthLimit(computeStats, AppUtils.createBuilder("")), bonus, this.fragment.hero1.getStars())));
        } else {
            // Power comes from the hero's base stats and the new emblem count, while the views
            // show the dialog's own values.
            this.powerText.setText(String.format("%s", BonusCalculator.calculatePower(this.fragment.hero1.getAttack(), this.fragment.hero1.getDefense(), this.fragment.hero1.getHealth(), bonus, this.fragment.hero1.getStars())));
            this.defenseText.setText(String.format("%s", defense));
            this.healthText.setText(String.format("%s", health));
            this.attackText.setText(String.format("%s", attack));
        }
        // For example a result with bonus 0 and the switch off returns all four views to normal
        // style.
        if (this.fragment.hero1EmblemCount != 0 || this.fragment.hero1LimitBreak) {
            this.powerText.setTypeface(null, Typeface.BOLD);
            this.defenseText.setTypeface(null, Typeface.BOLD);
            this.healthText.setTypeface(null, Typeface.BOLD);
            this.attackText.setTypeface(null, Typeface.BOLD);
        } else {
            powerText.setTypeface(Typeface.create(powerText.getTypeface(), Typeface.NORMAL));
            defenseText.setTypeface(Typeface.create(defenseText.getTypeface(), Typeface.NORMAL));
            healthText.setTypeface(Typeface.create(healthText.getTypeface(), Typeface.NORMAL));
            attackText.setTypeface(Typeface.create(attackText.getTypeface(), Typeface.NORMAL));
        }
    }
}
