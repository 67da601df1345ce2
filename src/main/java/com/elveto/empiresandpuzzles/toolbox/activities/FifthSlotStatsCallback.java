/*
 * Takes the talent tree dialog's result for the activity's hero4, stores it in the slot's
 * 4-suffixed fields and refreshes the TextViews of the FifthSlotClickListener it was built with.
 * That listener seeds the next dialog from selectedNodes4 and nodesCount4, so writing them here
 * keeps the selection between openings.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.graphics.Typeface;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.helpers.AppUtils;
import app.game.bonus.BonusCalculator;
import app.callbacks.ResultCallback;

public class FifthSlotStatsCallback implements ResultCallback {

    public final FifthSlotClickListener listener;

    public FifthSlotStatsCallback(FifthSlotClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int bonusAttack, int bonusDefense, int bonusHealth,
                         String selectedPositions, int pointLevel) {

        // The dialog's bonuses are stored first. When limit4 is set, the branch below replaces
        // them with values from BonusCalculator.
        listener.activity.newAttack4 = bonusAttack;
        listener.activity.newDefense4 = bonusDefense;
        listener.activity.newHealth4 = bonusHealth;
        listener.activity.nodesCount4 = pointLevel;
        listener.activity.selectedNodes4 = selectedPositions;

        // computeStats reads selectedNodes4, so that field must be assigned above before this
        // branch runs.
        if (listener.activity.limit4) {
            HeroStatsObject stats = BonusCalculator.computeStats(listener.activity,
                    listener.activity.hero4.newInstance(), listener.activity.limit4,
                    listener.activity.selectedNodes4);
            listener.activity.newAttack4 = stats.getBonusAttack();
            listener.activity.newDefense4 = stats.getBonusDefense();
            listener.activity.newHealth4 = stats.getBonusHealth();
            // Power comes from the AppUtils.appendTotal…Limit results for stats, each started from
            // an empty-string builder, plus pointLevel and hero4's stars.
            int power = BonusCalculator.calculatePower(
                    AppUtils.appendTotalAttackLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalDefenseLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalHealthLimit(stats, AppUtils.createBuilder("")),
                    pointLevel,
                    listener.activity.hero4.getStars());
            listener.activity.newPower4 = power;
            listener.powerView.setText(String.format("%s", power));
        } else {
            // Here power uses hero4's own attack, defense and health. The dialog's bonuses are
            // shown, but only pointLevel from this result, plus hero4's stars, reaches
            // calculatePower.
            int power = BonusCalculator.calculatePower(
                    listener.activity.hero4.getAttack(),
                    listener.activity.hero4.getDefense(),
                    listener.activity.hero4.getHealth(),
                    pointLevel,
                    listener.activity.hero4.getStars());
            listener.activity.newPower4 = power;
            listener.powerView.setText(String.format("%s", power));
        }

        // These read the stored fields, so in the limit branch they show computeStats' bonuses,
        // not the dialog's.
        listener.attackView.setText(String.format("%s", listener.activity.newAttack4));
        listener.defenseView.setText(String.format("%s", listener.activity.newDefense4));
        listener.healthView.setText(String.format("%s", listener.activity.newHealth4));
        listener.levelView.setText(String.format("%s", listener.activity.nodesCount4));

        // Normal style needs both zero points and limit4 off. pointLevel 0 with limit4 false gives
        // normal text, while pointLevel 0 with limit4 true, or pointLevel 3, gives bold.
        if (listener.activity.nodesCount4 == 0 && !listener.activity.limit4) {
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
