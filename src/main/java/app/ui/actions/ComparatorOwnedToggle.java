/*
 * Saves the second hero's limit break state in the fragment, recomputes that hero's stats with its
 * saved emblem selection, and fills the four text views; any emblem or limit break makes the text
 * bold.
 */
package app.ui.actions;

import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroComparatorFragment;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;

/**
 * limit break switch for the second compared hero, showing attack, defense, health and power
 */
public final class ComparatorOwnedToggle implements CompoundButton.OnCheckedChangeListener {
    public final HeroComparatorFragment fragment;
    public final TextView attackText, defenseText, healthText, powerText;

    public ComparatorOwnedToggle(HeroComparatorFragment fragment, TextView attackText, TextView defenseText, TextView healthText, TextView powerText) {
        this.fragment = fragment;
        this.attackText = attackText;
        this.defenseText = defenseText;
        this.healthText = healthText;
        this.powerText = powerText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Must precede computeStats, which takes hero2LimitBreak from the fragment rather than
        // from isChecked.
        this.fragment.hero2LimitBreak = isChecked;
        final HeroStatsObject computeStats = BonusCalculator.computeStats(this.fragment.activity, this.fragment.hero2.newInstance(), this.fragment.hero2LimitBreak, this.fragment.hero2Emblems);
        // These three views show the bonus stats of the result whether the switch is on or off.
        this.attackText.setText(String.format("%s", computeStats.getBonusAttack()));
        this.defenseText.setText(String.format("%s", computeStats.getBonusDefense()));
        this.healthText.setText(String.format("%s", computeStats.getBonusHealth()));
        // With the switch on, power is computed from the limit-break totals obtained via AppUtils
        // builders; with it off, from hero2's base stats. Emblem count and stars are passed in
        // both cases.
        String valueOf = String.valueOf(this.fragment.hero2LimitBreak ? BonusCalculator.calculatePower(AppUtils.appendTotalAttackLimit(computeStats, new StringBuilder("")), AppUtils.appendTotalDefenseLimit(computeStats, AppUtils.createBuilder("")), AppUtils.appendTotalHealthLimit(computeStats, AppUtils.createBuilder("")), this.fragment.hero2EmblemCount, this.fragment.hero2.getStars()) : BonusCalculator.calculatePower(this.fragment.hero2.getAttack(), this.fragment.hero2.getDefense(), this.fragment.hero2.getHealth(), this.fragment.hero2EmblemCount, this.fragment.hero2.getStars()));
        this.powerText.setText(String.format("%s", valueOf));
        // For example two emblems with the switch off still give bold text; only zero emblems and
        // the switch off restore normal style.
        if (this.fragment.hero2EmblemCount != 0 || this.fragment.hero2LimitBreak) {
            this.attackText.setTypeface(null, Typeface.BOLD);
            this.defenseText.setTypeface(null, Typeface.BOLD);
            this.healthText.setTypeface(null, Typeface.BOLD);
            this.powerText.setTypeface(null, Typeface.BOLD);
            return;
        }
        // Typeface.create keeps each view's current family and only resets the style to normal.
        attackText.setTypeface(Typeface.create(attackText.getTypeface(), Typeface.NORMAL));
        defenseText.setTypeface(Typeface.create(defenseText.getTypeface(), Typeface.NORMAL));
        healthText.setTypeface(Typeface.create(healthText.getTypeface(), Typeface.NORMAL));
        powerText.setTypeface(Typeface.create(powerText.getTypeface(), Typeface.NORMAL));
    }
}
