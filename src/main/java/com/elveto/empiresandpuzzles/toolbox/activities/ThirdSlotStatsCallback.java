package com.elveto.empiresandpuzzles.toolbox.activities;

import android.graphics.Typeface;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.helpers.AppUtils;
import app.game.bonus.BonusCalculator;
import app.callbacks.ResultCallback;

/**
 * Writes a talent tree result into the activity's third-slot fields and refreshes that slot's
 * power, stat and level views.
 */
public class ThirdSlotStatsCallback implements ResultCallback {

    public final ThirdSlotClickListener listener;

    public ThirdSlotStatsCallback(ThirdSlotClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int bonusAttack, int bonusDefense, int bonusHealth,
                         String selectedPositions, int pointLevel) {

        // The dialog values are stored first because computeStats below reads
        // thirdSelectedPositions from the activity, so this order matters.
        listener.activity.thirdBonusAttack = bonusAttack;
        listener.activity.thirdBonusDefense = bonusDefense;
        listener.activity.thirdBonusHealth = bonusHealth;
        listener.activity.thirdPointLevel = pointLevel;
        listener.activity.thirdSelectedPositions = selectedPositions;

        // With stats on, the computed bonuses overwrite the ones the dialog passed. With stats
        // off, the dialog's values are shown as they are.
        if (listener.activity.thirdStatsEnabled) {
            HeroStatsObject stats = BonusCalculator.computeStats(listener.activity,
                    listener.activity.thirdHero.newInstance(), listener.activity.thirdStatsEnabled,
                    listener.activity.thirdSelectedPositions);
            listener.activity.thirdBonusAttack = stats.getBonusAttack();
            listener.activity.thirdBonusDefense = stats.getBonusDefense();
            listener.activity.thirdBonusHealth = stats.getBonusHealth();
            // Power uses the totals the append helpers return for these stats, not the hero's base
            // values.
            int power = BonusCalculator.calculatePower(
                    AppUtils.appendTotalAttackLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalDefenseLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalHealthLimit(stats, AppUtils.createBuilder("")),
                    pointLevel,
                    listener.activity.thirdHero.getStars());
            listener.powerView.setText(String.format("%s", power));
        } else {
            // With stats off, power uses the hero's base attack, defense and health with the new
            // point level.
            int power = BonusCalculator.calculatePower(
                    listener.activity.thirdHero.getAttack(),
                    listener.activity.thirdHero.getDefense(),
                    listener.activity.thirdHero.getHealth(),
                    pointLevel,
                    listener.activity.thirdHero.getStars());
            listener.powerView.setText(String.format("%s", power));
        }

        listener.attackView.setText(String.format("%s", listener.activity.thirdBonusAttack));
        listener.defenseView.setText(String.format("%s", listener.activity.thirdBonusDefense));
        listener.healthView.setText(String.format("%s", listener.activity.thirdBonusHealth));
        listener.levelView.setText(String.format("%s", listener.activity.thirdPointLevel));

        // Normal style is used only for an untouched slot, with point level 0 and stats off. Every
        // other case is bold.
        if (listener.activity.thirdPointLevel == 0 && !listener.activity.thirdStatsEnabled) {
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
