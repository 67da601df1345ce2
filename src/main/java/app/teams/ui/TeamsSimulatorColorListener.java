/*
 * Click listener for slot 5 of the simulator. If no hero is in that slot, it shows a toast asking
 * for a hero first. Otherwise it opens the troop picker with that hero's color.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class TeamsSimulatorColorListener
implements View.OnClickListener
{
    public final TeamsSimulatorActivity activity;


    @Override
    public final void onClick(View v) {
        // Read at click time, so the color follows whichever hero is in slot 5 now.
        Hero hero = activity.hero5;
        if (hero == null) {
            app.helpers.AppUtils.showSimulatorToast(activity, R.string.please_choose_a_hero_before_troop, activity, 1);
        } else {
            activity.openTroopPicker(5, hero.getColor());
        }
    }

    public TeamsSimulatorColorListener(TeamsSimulatorActivity activity) {
        this.activity = activity;
    }
}
