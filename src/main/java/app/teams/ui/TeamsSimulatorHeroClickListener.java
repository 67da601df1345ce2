/*
 * Opens the simulator's troop picker for slot 3, passing the color of hero3, or shows a toast when
 * no hero is in that slot yet.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

import app.helpers.AppUtils;

public final class TeamsSimulatorHeroClickListener implements View.OnClickListener {
    public final TeamsSimulatorActivity activity;

    public TeamsSimulatorHeroClickListener(TeamsSimulatorActivity teamsSimulatorActivity) {
        this.activity = teamsSimulatorActivity;
    }

    @Override
    public final void onClick(View view) {
        // Read when the click happens, so the picker gets the color of the hero currently in slot
        // 3.
        Hero hero = activity.hero3;
        if (hero == null) {
            // Without a hero there is no color to pass to the troop picker, so the user is asked
            // to choose a hero first.
            AppUtils.showSimulatorToast(activity, R.string.please_choose_a_hero_before_troop, activity, 1);
        } else {
            activity.openTroopPicker(3, hero.getColor());
        }
    }
}
