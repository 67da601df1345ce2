package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

/**
 * Tapping an empty slot 2 opens the hero picker for it. A filled slot ignores the tap.
 */
public final class ChooseSlotClickListener implements View.OnClickListener {
    public final TeamsSimulatorActivity activity;

    @Override
    public final void onClick(View view) {
        TeamsSimulatorActivity activity2 = this.activity;
        if (activity2.hero2 == null) {
            activity2.openHeroPicker(2);
        }
    }

    public ChooseSlotClickListener(TeamsSimulatorActivity teamsSimulatorActivity) {
        this.activity = teamsSimulatorActivity;
    }
}
