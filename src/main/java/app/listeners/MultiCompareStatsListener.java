/*
 * Recomputes and shows slot 5's stats when its limit switch changes. BonusCalculator.computeStats
 * works from a new instance of hero5, the limit flag and the selected nodes, and the three bonus
 * values fill their text views. Power comes from BonusCalculator.calculatePower using the slot's
 * node count and the hero's stars.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.activities.MultiCompareActivity;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;

public final class MultiCompareStatsListener implements CompoundButton.OnCheckedChangeListener {
    private final MultiCompareActivity activity;
    private final TextView attackText;
    private final TextView defenseText;
    private final TextView healthText;
    private final TextView totalText;

    public MultiCompareStatsListener(MultiCompareActivity activity, TextView attackText, TextView defenseText, TextView healthText, TextView totalText) {
        this.activity = activity;
        this.attackText = attackText;
        this.defenseText = defenseText;
        this.healthText = healthText;
        this.totalText = totalText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Stored first because computeStats and the branch below read activity.limit5, not
        // isChecked.
        activity.limit5 = isChecked;
        // hero5 must be set before the switch fires; it is dereferenced here without a check.
        HeroStatsObject heroStats = BonusCalculator.computeStats(activity, activity.hero5.newInstance(), activity.limit5, activity.selectedNodes5);
        attackText.setText(String.format("%s", heroStats.getBonusAttack()));
        defenseText.setText(String.format("%s", heroStats.getBonusDefense()));
        healthText.setText(String.format("%s", heroStats.getBonusHealth()));
        int calculatedPower;
        // With the limit on, power uses the totals returned by the AppUtils appendTotal*Limit
        // helpers. With it off, power uses the hero's base attack, defense and health.
        if(activity.limit5) {
            calculatedPower = BonusCalculator.calculatePower(AppUtils.appendTotalAttackLimit(heroStats, AppUtils.createBuilder("")),AppUtils.appendTotalDefenseLimit(heroStats, AppUtils.createBuilder("")),AppUtils.appendTotalHealthLimit(heroStats, AppUtils.createBuilder("")),activity.nodesCount5,activity.hero5.getStars());
        }
        else {
            calculatedPower = BonusCalculator.calculatePower(activity.hero5.getAttack(),activity.hero5.getDefense(),activity.hero5.getHealth(),activity.nodesCount5,activity.hero5.getStars());
        }

        // Only power changes between the two branches; the bonus texts above always come from
        // computeStats.
        totalText.setText(String.format("%s", calculatedPower));

    }
}
