/*
 * Checkbox handler for the slot whose activity fields end in 1. A toggle stores the state in
 * activity.limit1 and runs BonusCalculator.computeStats on activity.hero1.newInstance() with
 * selectedNodes1. It then writes the bonus attack, defense and health into three views. The fourth
 * view shows calculatePower, fed limit totals when the state is on and the hero's base stats when
 * it is off.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.activities.MultiCompareActivity;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;

public final class MultiCompareDefenseListener implements CompoundButton.OnCheckedChangeListener {
    public final MultiCompareActivity activity;

    public final TextView attackView;

    public final TextView defenseView;

    public final TextView healthView;

    public final TextView totalView;

    /**
     * The four views map in argument order to attack, defense, health and total; swapping the
     * arguments shows values in the wrong fields.
     */
    public MultiCompareDefenseListener(MultiCompareActivity activity, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.activity = activity;
        attackView = textView;
        defenseView = textView2;
        healthView = textView3;
        totalView = textView4;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TextView textView = attackView;
        TextView textView2 = defenseView;
        TextView textView3 = healthView;
        TextView textView4 = totalView;
        // The field must be set before calculateStats, which reads activity.limit1 rather
        // than isChecked.
        activity.limit1 = isChecked;
        // Shows the bonus stats and recomputes the power with or without the bonus
        HeroStatsObject stats = BonusCalculator.computeStats(activity, activity.hero1.newInstance(), activity.limit1, activity.selectedNodes1);
        // Formatting an Integer with "%s" prints its plain toString, so 1234 shows as "1234" with
        // no grouping separator.
        textView.setText(String.format("%s", Integer.valueOf(stats.getBonusAttack())));
        textView2.setText(String.format("%s", Integer.valueOf(stats.getBonusDefense())));
        textView3.setText(String.format("%s", Integer.valueOf(stats.getBonusHealth())));
        // Both branches use nodesCount1 and hero1.getStars(); only the attack, defense and health
        // inputs differ.
        textView4.setText(String.format("%s",
                Integer.valueOf(activity.limit1
                ? BonusCalculator.calculatePower(AppUtils.appendTotalAttackLimit(stats, AppUtils.createBuilder("")), AppUtils.appendTotalDefenseLimit(stats, AppUtils.createBuilder("")),
                AppUtils.appendTotalHealthLimit(stats, AppUtils.createBuilder("")), activity.nodesCount1, activity.hero1.getStars())
                : BonusCalculator.calculatePower(activity.hero1.getAttack(), activity.hero1.getDefense(), activity.hero1.getHealth(), activity.nodesCount1, activity.hero1.getStars()))));
    }
}
