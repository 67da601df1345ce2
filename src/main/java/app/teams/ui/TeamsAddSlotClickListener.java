/*
 * Opens troop selection for slot 4 of the team being added, using the color of the hero placed
 * there, and shows a toast instead when that slot is still empty.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

import app.helpers.AppUtils;

public final class TeamsAddSlotClickListener implements View.OnClickListener {
    public final TeamsAddActivity activity;

    public TeamsAddSlotClickListener(TeamsAddActivity teamsAddActivity) {
        this.activity = teamsAddActivity;
    }

    @Override
    public final void onClick(View view) {
        // Read on every click, so the color follows whichever hero currently fills slot 4.
        MyHero myHero = activity.heroSlot4;
        if (myHero == null) {
            // Troop selection needs the hero's color, so it cannot open until a hero is chosen.
            AppUtils.showTeamsAddToast(activity, R.string.please_choose_a_hero_before_troop, activity, 1);
        } else {
            activity.openTroopSelection(4, myHero.hero.getColor());
        }
    }
}
