/*
 * Opens troop selection for slot 5 using the color of the hero in the activity's fifth hero slot,
 * read at click time. If no hero has been chosen, it shows a toast asking for a hero first
 * instead.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

import app.helpers.AppUtils;

public final class TroopAddClickListener implements View.OnClickListener {
    public final TeamsAddActivity activity;

    @Override
    public final void onClick(View view) {
        MyHero hero = activity.heroSlot5;
        if (hero == null) AppUtils.showTeamsAddToast(activity, R.string.please_choose_a_hero_before_troop, activity, 1);
        else activity.openTroopSelection(5, hero.hero.getColor());
    }

    public TroopAddClickListener(TeamsAddActivity activity) {
        this.activity = activity;
    }
}
