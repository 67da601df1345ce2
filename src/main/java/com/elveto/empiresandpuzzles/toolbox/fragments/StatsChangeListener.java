/*
 * Handles the talent tree dialog's result for the comparator's second column. It saves the chosen
 * emblem positions and count on the fragment, then recomputes the displayed attack, defense,
 * health and power. The values come from BonusCalculator when limit break is on, and from the
 * dialog's initial values otherwise. The stat labels turn bold whenever any emblem or limit break
 * applies. It reaches the fragment and the column's views only through the StatsDialogListener
 * that created it, so it writes only second-hero state.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.graphics.Typeface;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.helpers.AppUtils;
import app.game.bonus.BonusCalculator;
import app.callbacks.ResultCallback;

public class StatsChangeListener implements ResultCallback {
    public final StatsDialogListener dialogListener;

    public StatsChangeListener(StatsDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResult(int initialAttack, int initialDefense, int initialHealth, String emblempos, int selectedCount) {
        dialogListener.emblemCountView.setText(String.format("%s", selectedCount));
        // The count and positions are saved before the computation, because computeStats reads
        // hero2Emblems back from the fragment.
        dialogListener.fragment.hero2EmblemCount = selectedCount;
        dialogListener.fragment.hero2Emblems = emblempos;

        int power;
        if(dialogListener.fragment.hero2LimitBreak) {
            // With limit break on, stats are computed from a new instance of hero2, the flag and
            // the saved emblem positions, and the bonus values fill the three stat labels.
            HeroStatsObject stats = BonusCalculator.computeStats(dialogListener.fragment.activity,
                    dialogListener.fragment.hero2.newInstance(),
                    dialogListener.fragment.hero2LimitBreak,
                    dialogListener.fragment.hero2Emblems);

            dialogListener.attackView.setText(String.format("%s", stats.getBonusAttack()));
            dialogListener.defenseView.setText(String.format("%s", stats.getBonusDefense()));
            dialogListener.healthView.setText(String.format("%s", stats.getBonusHealth()));

            // Totals are built as strings from the computed stats and passed to calculatePower
            // together with the emblem count and star count.
            String attack = AppUtils.appendTotalAttackLimit(stats, new StringBuilder(""));
            String defense = AppUtils.appendTotalDefenseLimit(stats, new StringBuilder(""));
            String health = AppUtils.appendTotalHealthLimit(stats, new StringBuilder(""));

            power = BonusCalculator.calculatePower(attack, defense,
                    health, selectedCount, dialogListener.fragment.hero2.getStars());

            dialogListener.powerView.setText(String.format("%s", power));
        } else {
            // With limit break off, power comes from hero2's base attack, defense and health plus
            // the selected count and stars, while the stat labels show the dialog's initial
            // values.
            power = BonusCalculator.calculatePower(
                    dialogListener.fragment.hero2.getAttack(),
                    dialogListener.fragment.hero2.getDefense(),
                    dialogListener.fragment.hero2.getHealth(),
                    selectedCount, dialogListener.fragment.hero2.getStars()
            );

            dialogListener.powerView.setText(String.format("%s", power));

            dialogListener.attackView.setText(String.format("%s", initialAttack));
            dialogListener.defenseView.setText(String.format("%s", initialDefense));
            dialogListener.healthView.setText(String.format("%s", initialHealth));
        }

        // Normal style appears only when the count is 0 and limit break is off. For example, a
        // count of 0 with limit break on still renders bold.
        if(dialogListener.fragment.hero2EmblemCount == 0 && !dialogListener.fragment.hero2LimitBreak) {
            AppUtils.setTextStyle(dialogListener.attackView, Typeface.NORMAL);
            AppUtils.setTextStyle(dialogListener.defenseView, Typeface.NORMAL);
            AppUtils.setTextStyle(dialogListener.healthView, Typeface.NORMAL);
            AppUtils.setTextStyle(dialogListener.powerView, Typeface.NORMAL);
        } else {
            dialogListener.attackView.setTypeface(null, Typeface.BOLD);
            dialogListener.defenseView.setTypeface(null, Typeface.BOLD);
            dialogListener.healthView.setTypeface(null, Typeface.BOLD);
            dialogListener.powerView.setTypeface(null, Typeface.BOLD);
        }
    }
}
