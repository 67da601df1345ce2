/*
 * Troop button of team slot 1, where a troop can only follow a hero. If the slot has no hero, a
 * toast asks the user to choose a hero first. Otherwise the troop picker opens for slot 1 with
 * that hero's color.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

import app.helpers.AppUtils;

public final class TeamsAddSlot1Listener implements View.OnClickListener {
    public final TeamsAddActivity activity;

    @Override
    public final void onClick(View v) {
        MyHero hero = activity.heroSlot1;
        if (hero == null) {
            AppUtils.showTeamsAddToast(activity, R.string.please_choose_a_hero_before_troop, activity, 1);
        } else {
            activity.openTroopSelection(1, hero.hero.getColor());
        }
    }

    public TeamsAddSlot1Listener(TeamsAddActivity activity) {
        this.activity = activity;
    }
}
