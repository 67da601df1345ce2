package com.elveto.empiresandpuzzles.toolbox.activities;

import android.graphics.Typeface;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.helpers.AppUtils;
import app.game.bonus.BonusCalculator;
import app.callbacks.ResultCallback;

/**
 * Writes a talent tree result into the activity's first-slot fields and refreshes that slot's
 * power, stat and level views.
 */
public class FirstSlotStatsCallback implements ResultCallback {

    public final FirstSlotClickListener listener;

    public FirstSlotStatsCallback(FirstSlotClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int bonusAttack, int bonusDefense, int bonusHealth,
                         String selectedPositions, int pointLevel) {

        // The dialog values are stored first because computeStats below reads
        // firstSelectedPositions from the activity, so this order matters.
        listener.activity.firstBonusAttack = bonusAttack;
        listener.activity.firstBonusDefense = bonusDefense;
        listener.activity.firstBonusHealth = bonusHealth;
        listener.activity.firstPointLevel = pointLevel;
        listener.activity.firstSelectedPositions = selectedPositions;

        // With stats on, the computed bonuses overwrite the ones the dialog passed. With stats
        // off, the dialog's values are shown as they are.
        if (listener.activity.firstStatsEnabled) {
            HeroStatsObject stats = BonusCalculator.computeStats(listener.activity,
                    listener.activity.firstHero.newInstance(), listener.activity.firstStatsEnabled,
                    listener.activity.firstSelectedPositions);
            listener.activity.firstBonusAttack = stats.getBonusAttack();
            listener.activity.firstBonusDefense = stats.getBonusDefense();
            listener.activity.firstBonusHealth = stats.getBonusHealth();
            // Power uses the totals the append helpers return for these stats, not the hero's base
            // values.
            int power = BonusCalculator.calculatePower(
                    AppUtils.appendTotalAttackLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalDefenseLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalHealthLimit(stats, AppUtils.createBuilder("")),
                    pointLevel,
                    listener.activity.firstHero.getStars());
            listener.powerView.setText(String.format("%s", power));
        } else {
            // With stats off, power uses the hero's base attack, defense and health with the new
            // point level.
            int power = BonusCalculator.calculatePower(
                    listener.activity.firstHero.getAttack(),
                    listener.activity.firstHero.getDefense(),
                    listener.activity.firstHero.getHealth(),
                    pointLevel,
                    listener.activity.firstHero.getStars());
            listener.powerView.setText(String.format("%s", power));
        }

        listener.attackView.setText(String.format("%s", listener.activity.firstBonusAttack));
        listener.defenseView.setText(String.format("%s", listener.activity.firstBonusDefense));
        listener.healthView.setText(String.format("%s", listener.activity.firstBonusHealth));
        listener.levelView.setText(String.format("%s", listener.activity.firstPointLevel));

        // Normal style is used only for an untouched slot, with point level 0 and stats off. Every
        // other case is bold.
        if (listener.activity.firstPointLevel == 0 && !listener.activity.firstStatsEnabled) {
            AppUtils.setTextStyle(listener.attackView, Typeface.NORMAL);
            AppUtils.setTextStyle(listener.defenseView, Typeface.NORMAL);
            AppUtils.setTextStyle(listener.healthView, Typeface.NORMAL);
            AppUtils.setTextStyle(listener.powerView, Typeface.NORMAL);

        } else {
            listener.attackView.setTypeface(null, Typeface.BOLD);
            listener.defenseView.setTypeface(null, Typeface.BOLD);
            listener.healthView.setTypeface(null, Typeface.BOLD);
            listener.powerView.setTypeface(null, Typeface.BOLD);
        }
    }
}
