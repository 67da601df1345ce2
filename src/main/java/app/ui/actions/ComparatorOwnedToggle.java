package app.ui.actions;

import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroComparatorFragment;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;

/**
 * limit break switch for the second compared hero: v gets attack, w defense, x health, z power,
 * unlike HeroStatsUpdater's layout
 */
public final class ComparatorOwnedToggle implements CompoundButton.OnCheckedChangeListener {
    public final HeroComparatorFragment fragment;
    public final TextView v, w, x, z;

    public ComparatorOwnedToggle(HeroComparatorFragment fragment, TextView v, TextView w, TextView x, TextView z) {
        this.fragment = fragment;
        this.v = v;
        this.w = w;
        this.x = x;
        this.z = z;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // the flag is stored before computeStats, which reads it, and before the power choice
        // below
        this.fragment.hero2LimitBreak = isChecked;
        // stats are recomputed on every change, with limit break off too, using the hero's stored
        // emblems
        final HeroStatsObject computeStats = BonusCalculator.computeStats(this.fragment.activity, this.fragment.hero2.newInstance(), this.fragment.hero2LimitBreak, this.fragment.hero2Emblems);
        this.v.setText(String.format("%s", computeStats.getBonusAttack()));
        this.w.setText(String.format("%s", computeStats.getBonusDefense()));
        this.x.setText(String.format("%s", computeStats.getBonusHealth()));
        // with limit break the power uses the totals from computeStats, otherwise the hero's own
        // attack, defense and health; both use the stored emblem count and stars
        String valueOf = String.valueOf(this.fragment.hero2LimitBreak ? BonusCalculator.calculatePower(AppUtils.appendTotalAttackLimit(computeStats, new StringBuilder("")), AppUtils.appendTotalDefenseLimit(computeStats, AppUtils.createBuilder("")), AppUtils.appendTotalHealthLimit(computeStats, AppUtils.createBuilder("")), this.fragment.hero2EmblemCount, this.fragment.hero2.getStars()) : BonusCalculator.calculatePower(this.fragment.hero2.getAttack(), this.fragment.hero2.getDefense(), this.fragment.hero2.getHealth(), this.fragment.hero2EmblemCount, this.fragment.hero2.getStars()));
        this.z.setText(String.format("%s", valueOf));
        // bold when emblems or limit break change the stats; Typeface.create with NORMAL below
        // keeps the font family
        if (this.fragment.hero2EmblemCount != 0 || this.fragment.hero2LimitBreak) {
            this.v.setTypeface(null, Typeface.BOLD);
            this.w.setTypeface(null, Typeface.BOLD);
            this.x.setTypeface(null, Typeface.BOLD);
            this.z.setTypeface(null, Typeface.BOLD);
            return;
        }
        v.setTypeface(Typeface.create(v.getTypeface(), Typeface.NORMAL));
        w.setTypeface(Typeface.create(w.getTypeface(), Typeface.NORMAL));
        x.setTypeface(Typeface.create(x.getTypeface(), Typeface.NORMAL));
        z.setTypeface(Typeface.create(z.getTypeface(), Typeface.NORMAL));
    }
}
