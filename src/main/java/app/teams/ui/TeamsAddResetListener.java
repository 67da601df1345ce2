/*
 * On click, opens hero selection for slot 4, but only while that slot is still empty; if a hero is
 * already there, the click does nothing.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

public final class TeamsAddResetListener implements View.OnClickListener {
    public final TeamsAddActivity activity;

    @Override
    public final void onClick(View v) {
        if (activity.heroSlot4 == null) activity.openHeroSelection(4);
    }

    public TeamsAddResetListener(TeamsAddActivity activity) {
        this.activity = activity;
    }
}
