/*
 * Opens hero selection for slot 1 when clicked, but only while the activity's heroSlot1 is null. A
 * click on a filled slot does nothing.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

public final class TeamsAddSlot1Listener2
implements View.OnClickListener
{
    public final TeamsAddActivity activity;


    @Override
    public final void onClick(View view) {
        if (this.activity.heroSlot1 == null) {
            this.activity.openHeroSelection(1);
        }
    }

    public TeamsAddSlot1Listener2(TeamsAddActivity activity) {
        this.activity = activity;
    }
}
