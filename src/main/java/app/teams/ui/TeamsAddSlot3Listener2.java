/*
 * Opens hero selection for slot 3 when clicked, but only while the activity's heroSlot3 is null. A
 * click on a filled slot does nothing.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

public final class TeamsAddSlot3Listener2
implements View.OnClickListener
{
    public final TeamsAddActivity activity;


    @Override
    public final void onClick(View view) {
        if (this.activity.heroSlot3 == null) {
            this.activity.openHeroSelection(3);
        }
    }

    public TeamsAddSlot3Listener2(TeamsAddActivity activity) {
        this.activity = activity;
    }
}
