/*
 * Takes the talent tree dialog's result for the activity's hero3, stores it in the slot's
 * 3-suffixed fields and refreshes the TextViews of the FourthSlotClickListener it was built with.
 * That listener seeds the next dialog from selectedNodes3 and nodesCount3, so writing them here
 * keeps the selection between openings.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.graphics.Typeface;

import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;

import app.helpers.AppUtils;
import app.game.bonus.BonusCalculator;
import app.callbacks.ResultCallback;

public class FourthSlotStatsCallback implements ResultCallback {

    public final FourthSlotClickListener listener;

    public FourthSlotStatsCallback(FourthSlotClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int bonusAttack, int bonusDefense, int bonusHealth,
                         String selectedPositions, int pointLevel) {

        // The dialog's bonuses are stored first. When limit3 is set, the branch below replaces
        // them with values from BonusCalculator.
        listener.activity.newAttack3 = bonusAttack;
        listener.activity.newDefense3 = bonusDefense;
        listener.activity.newHealth3 = bonusHealth;
        listener.activity.nodesCount3 = pointLevel;
        listener.activity.selectedNodes3 = selectedPositions;

        // computeStats reads selectedNodes3, so that field must be assigned above before this
        // branch runs.
        if (listener.activity.limit3) {
            HeroStatsObject stats = BonusCalculator.computeStats(listener.activity,
                    listener.activity.hero3.newInstance(), listener.activity.limit3,
                    listener.activity.selectedNodes3);
            listener.activity.newAttack3 = stats.getBonusAttack();
            listener.activity.newDefense3 = stats.getBonusDefense();
            listener.activity.newHealth3 = stats.getBonusHealth();
            // Power comes from the AppUtils.appendTotal…Limit results for stats, each started from
            // an empty-string builder, plus pointLevel and hero3's stars.
            int power = BonusCalculator.calculatePower(
                    AppUtils.appendTotalAttackLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalDefenseLimit(stats, AppUtils.createBuilder("")),
                    AppUtils.appendTotalHealthLimit(stats, AppUtils.createBuilder("")),
                    pointLevel,
                    listener.activity.hero3.getStars());
            listener.activity.newPower3 = power;
            listener.powerView.setText(String.format("%s", power));
        } else {
            // Here power uses hero3's own attack, defense and health. The dialog's bonuses are
            // shown, but only pointLevel from this result, plus hero3's stars, reaches
            // calculatePower.
            int power = BonusCalculator.calculatePower(
                    listener.activity.hero3.getAttack(),
                    listener.activity.hero3.getDefense(),
                    listener.activity.hero3.getHealth(),
                    pointLevel,
                    listener.activity.hero3.getStars());
            listener.activity.newPower3 = power;
            listener.powerView.setText(String.format("%s", power));
        }

        // These read the stored fields, so in the limit branch they show computeStats' bonuses,
        // not the dialog's.
        listener.attackView.setText(String.format("%s", listener.activity.newAttack3));
        listener.defenseView.setText(String.format("%s", listener.activity.newDefense3));
        listener.healthView.setText(String.format("%s", listener.activity.newHealth3));
        listener.levelView.setText(String.format("%s", listener.activity.nodesCount3));

        // Normal style needs both zero points and limit3 off. pointLevel 0 with limit3 false gives
        // normal text, while pointLevel 0 with limit3 true, or pointLevel 3, gives bold.
        if (listener.activity.nodesCount3 == 0 && !listener.activity.limit3) {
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
