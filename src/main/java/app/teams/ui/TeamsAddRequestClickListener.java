/*
 * Opens hero selection for slot 5 only while heroSlot5 is empty; once a hero fills that slot,
 * clicks do nothing.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

public final class TeamsAddRequestClickListener implements View.OnClickListener {
    public final TeamsAddActivity activity;

    public TeamsAddRequestClickListener(TeamsAddActivity teamsAddActivity) {
        this.activity = teamsAddActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.heroSlot5 == null) {
            activity.openHeroSelection(5);
        }
    }
}
