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
        TeamsSimulatorActivity teamsSimulatorActivity = this.activity;
        Hero hero = teamsSimulatorActivity.hero3;
        // An empty slot shows a simulator toast that asks for a hero before a troop, and no picker
        // opens.
        if (hero == null) {
            AppUtils.showSimulatorToast(teamsSimulatorActivity, R.string.please_choose_a_hero_before_troop, teamsSimulatorActivity, 1);
        } else {
            teamsSimulatorActivity.openTroopPicker(3, hero.getColor());
        }
    }
}
