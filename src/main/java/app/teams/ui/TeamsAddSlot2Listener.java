/*
 * Opens hero selection for slot 2 when clicked, but only while the activity's heroSlot2 is null. A
 * click on a filled slot does nothing.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

public final class TeamsAddSlot2Listener
implements View.OnClickListener
{
    public final TeamsAddActivity activity;


    @Override
    public final void onClick(View view) {
        if (this.activity.heroSlot2 == null) {
            this.activity.openHeroSelection(2);
        }
    }

    public TeamsAddSlot2Listener(TeamsAddActivity activity) {
        this.activity = activity;
    }
}
