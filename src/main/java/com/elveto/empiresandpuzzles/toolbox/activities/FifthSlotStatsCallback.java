package com.elveto.empiresandpuzzles.toolbox.activities;

import android.graphics.Typeface;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.helpers.AppUtils;
import app.game.bonus.BonusCalculator;
import app.callbacks.ResultCallback;

/**
 * Writes a talent tree result into the activity's fifth-slot fields and refreshes that slot's
 * power, stat and level views.
 */
public class FifthSlotStatsCallback implements ResultCallback {

    public final FifthSlotClickListener listener;

    public FifthSlotStatsCallback(FifthSlotClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int bonusAttack, int bonusDefense, int bonusHealth,
                         String selectedPositions, int pointLevel) {

        // The dialog values are stored first because computeStats below reads
        // fifthSelectedPositions from the activity, so this order matters.
        listener.activity.fifthBonusAttack = bonusAttack;
        listener.activity.fifthBonusDefense = bonusDefense;
        listener.activity.fifthBonusHealth = bonusHealth;
        listener.activity.fifthPointLevel = pointLevel;
        listener.activity.fifthSelectedPositions = selectedPositions;

        // With stats on, the computed bonuses overwrite the ones the dialog passed. With stats
        // off, the dialog's values are shown as they are.
        if (listener.activity.fifthStatsEnabled) {
            HeroStatsObject stats = BonusCalculator.computeStats(listener.activity,
                    listener.activity.fifthHero.newInstance(), listener.activity.fifthStatsEnabled,
                    listener.activity.fifthSelectedPositions);
            listener.activity.fifthBonusAttack = stats.getBonusAttack();
            listener.activity.fifthBonusDefense = stats.getBonusDefense();
            listener.activity.fifthBonusHealth = stats.getBonusHealth();
            // Power uses the totals the append helpers return for these stats, not the hero's base
            // values.
            int power = BonusCalculator.calculatePower(
                    AppUtils.appendTotalAttackLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalDefenseLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalHealthLimit(stats, AppUtils.createBuilder("")),
                    pointLevel,
                    listener.activity.fifthHero.getStars());
            listener.powerView.setText(String.format("%s", power));
        } else {
            // With stats off, power uses the hero's base attack, defense and health with the new
            // point level.
            int power = BonusCalculator.calculatePower(
                    listener.activity.fifthHero.getAttack(),
                    listener.activity.fifthHero.getDefense(),
                    listener.activity.fifthHero.getHealth(),
                    pointLevel,
                    listener.activity.fifthHero.getStars());
            listener.powerView.setText(String.format("%s", power));
        }

        listener.attackView.setText(String.format("%s", listener.activity.fifthBonusAttack));
        listener.defenseView.setText(String.format("%s", listener.activity.fifthBonusDefense));
        listener.healthView.setText(String.format("%s", listener.activity.fifthBonusHealth));
        listener.levelView.setText(String.format("%s", listener.activity.fifthPointLevel));

        // Normal style is used only for an untouched slot, with point level 0 and stats off. Every
        // other case is bold.
        if (listener.activity.fifthPointLevel == 0 && !listener.activity.fifthStatsEnabled) {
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
