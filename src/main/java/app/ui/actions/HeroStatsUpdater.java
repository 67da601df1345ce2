package app.ui.actions;

import android.graphics.Typeface;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroComparatorFragment;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.callbacks.ResultCallback;
import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;

/**
 * result handler for the first compared hero: v gets the emblem count, w attack, x defense, z
 * health, y power
 */
public final class HeroStatsUpdater implements ResultCallback {
    public final HeroComparatorFragment fragment;
    public final TextView v, w, x, z, y;

    public HeroStatsUpdater(HeroComparatorFragment fragment, TextView v, TextView w, TextView x, TextView z, TextView y) {
        this.fragment = fragment;
        this.v = v;
        this.w = w;
        this.x = x;
        this.z = z;
        this.y = y;
    }

    @Override
    public final void onResult(int attack, int defense, int health, String pgemblem, int bonus) {
        this.v.setText(String.format("%s", bonus));
        // fragment state is updated first because computeStats reads hero1Emblems and the bold
        // check reads hero1EmblemCount
        this.fragment.hero1EmblemCount = bonus;
        this.fragment.hero1Emblems = pgemblem;
        // with limit break on, the attack, defense and health arguments are ignored and stats are
        // recomputed from hero1.newInstance()
        if (this.fragment.hero1LimitBreak) {
            final HeroStatsObject computeStats = BonusCalculator.computeStats(this.fragment.activity, this.fragment.hero1.newInstance(), this.fragment.hero1LimitBreak, this.fragment.hero1Emblems);
            this.w.setText(String.format("%s", computeStats.getBonusAttack()));
            this.x.setText(String.format("%s", computeStats.getBonusDefense()));
            this.z.setText(String.format("%s", computeStats.getBonusHealth()));
            this.y.setText(String.format("%s", BonusCalculator.calculatePower(AppUtils.appendTotalAttackLimit(computeStats, new StringBuilder("")), AppUtils.appendTotalDefenseLimit(computeStats, AppUtils.createBuilder("")), AppUtils.appendTotalHealthLimit(computeStats, AppUtils.createBuilder("")), bonus, this.fragment.hero1.getStars())));
        } else {
            // without limit break the passed attack, defense and health are shown as they are
            this.y.setText(String.format("%s", BonusCalculator.calculatePower(this.fragment.hero1.getAttack(), this.fragment.hero1.getDefense(), this.fragment.hero1.getHealth(), bonus, this.fragment.hero1.getStars())));
            this.x.setText(String.format("%s", defense));
            this.z.setText(String.format("%s", health));
            this.w.setText(String.format("%s", attack));
        }
        // bold marks stats changed by emblems or limit break
        if (this.fragment.hero1EmblemCount != 0 || this.fragment.hero1LimitBreak) {
            this.y.setTypeface(null, Typeface.BOLD);
            this.x.setTypeface(null, Typeface.BOLD);
            this.z.setTypeface(null, Typeface.BOLD);
            this.w.setTypeface(null, Typeface.BOLD);
        } else {
            // Typeface.create with NORMAL drops bold but keeps the view's font family, unlike
            // passing null
            y.setTypeface(Typeface.create(y.getTypeface(), Typeface.NORMAL));
            x.setTypeface(Typeface.create(x.getTypeface(), Typeface.NORMAL));
            z.setTypeface(Typeface.create(z.getTypeface(), Typeface.NORMAL));
            w.setTypeface(Typeface.create(w.getTypeface(), Typeface.NORMAL));
        }
    }
}
