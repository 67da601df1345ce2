/*
 * Opens troop selection for slot 2 of the team being added, using the color of the hero in that
 * slot, or shows a toast when that slot has no hero.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

import app.helpers.AppUtils;

public final class TeamsAddHeroClickListener implements View.OnClickListener {
    public final TeamsAddActivity activity;

    public TeamsAddHeroClickListener(TeamsAddActivity teamsAddActivity) {
        this.activity = teamsAddActivity;
    }

    @Override
    public final void onClick(View view) {
        // The hero is read at click time, so the current occupant's color is used.
        MyHero myHero = activity.heroSlot2;
        if (myHero == null) {
            // Troop selection takes the hero's color, so without a hero nothing opens and the user
            // is told to pick a hero first.
            AppUtils.showTeamsAddToast(activity, R.string.please_choose_a_hero_before_troop, activity, 1);
        } else {
            activity.openTroopSelection(2, myHero.hero.getColor());
        }
    }
}
