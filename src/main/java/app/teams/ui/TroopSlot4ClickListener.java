/*
 * Handles a click on the simulator's troop slot 4. A troop can be picked only after a hero fills
 * that slot. Without a hero, a toast asks for one; otherwise the troop picker opens for slot 4
 * with the hero's color.
 */
package app.teams.ui;

import android.view.View;

import app.helpers.AppUtils;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class TroopSlot4ClickListener implements View.OnClickListener {
    public final TeamsSimulatorActivity activity;

    @Override
    public final void onClick(View view) {
        Hero hero = activity.hero4;
        if (hero == null) {
            AppUtils.showSimulatorToast(activity, R.string.please_choose_a_hero_before_troop, activity, 1);
        } else {
            activity.openTroopPicker(4, hero.getColor());
        }
    }

    public TroopSlot4ClickListener(TeamsSimulatorActivity teamsSimulatorActivity) {
        this.activity = teamsSimulatorActivity;
    }
}
