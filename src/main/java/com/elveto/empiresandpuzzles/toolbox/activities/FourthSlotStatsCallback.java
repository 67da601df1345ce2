package com.elveto.empiresandpuzzles.toolbox.activities;

import android.graphics.Typeface;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.helpers.AppUtils;
import app.game.bonus.BonusCalculator;
import app.callbacks.ResultCallback;

/**
 * Writes a talent tree result into the activity's fourth-slot fields and refreshes that slot's
 * power, stat and level views.
 */
public class FourthSlotStatsCallback implements ResultCallback {

    public final FourthSlotClickListener listener;

    public FourthSlotStatsCallback(FourthSlotClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int bonusAttack, int bonusDefense, int bonusHealth,
                         String selectedPositions, int pointLevel) {

        // The dialog values are stored first because computeStats below reads
        // fourthSelectedPositions from the activity, so this order matters.
        listener.activity.fourthBonusAttack = bonusAttack;
        listener.activity.fourthBonusDefense = bonusDefense;
        listener.activity.fourthBonusHealth = bonusHealth;
        listener.activity.fourthPointLevel = pointLevel;
        listener.activity.fourthSelectedPositions = selectedPositions;

        // With stats on, the computed bonuses overwrite the ones the dialog passed. With stats
        // off, the dialog's values are shown as they are.
        if (listener.activity.fourthStatsEnabled) {
            HeroStatsObject stats = BonusCalculator.computeStats(listener.activity,
                    listener.activity.fourthHero.newInstance(), listener.activity.fourthStatsEnabled,
                    listener.activity.fourthSelectedPositions);
            listener.activity.fourthBonusAttack = stats.getBonusAttack();
            listener.activity.fourthBonusDefense = stats.getBonusDefense();
            listener.activity.fourthBonusHealth = stats.getBonusHealth();
            // Power uses the totals the append helpers return for these stats, not the hero's base
            // values.
            int power = BonusCalculator.calculatePower(
                    AppUtils.appendTotalAttackLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalDefenseLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalHealthLimit(stats, AppUtils.createBuilder("")),
                    pointLevel,
                    listener.activity.fourthHero.getStars());
            listener.powerView.setText(String.format("%s", power));
        } else {
            // With stats off, power uses the hero's base attack, defense and health with the new
            // point level.
            int power = BonusCalculator.calculatePower(
                    listener.activity.fourthHero.getAttack(),
                    listener.activity.fourthHero.getDefense(),
                    listener.activity.fourthHero.getHealth(),
                    pointLevel,
                    listener.activity.fourthHero.getStars());
            listener.powerView.setText(String.format("%s", power));
        }

        listener.attackView.setText(String.format("%s", listener.activity.fourthBonusAttack));
        listener.defenseView.setText(String.format("%s", listener.activity.fourthBonusDefense));
        listener.healthView.setText(String.format("%s", listener.activity.fourthBonusHealth));
        listener.levelView.setText(String.format("%s", listener.activity.fourthPointLevel));

        // Normal style is used only for an untouched slot, with point level 0 and stats off. Every
        // other case is bold.
        if (listener.activity.fourthPointLevel == 0 && !listener.activity.fourthStatsEnabled) {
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
