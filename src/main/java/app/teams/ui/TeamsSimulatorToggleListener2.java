/*
 * Forwards every checked-state change of a compound button to the simulator's setSlotLimit, with
 * the fixed first argument 4 and the new state as the second.
 */
package app.teams.ui;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class TeamsSimulatorToggleListener2
implements CompoundButton.OnCheckedChangeListener
{
    public final TeamsSimulatorActivity activity;


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.setSlotLimit(4, isChecked);
    }

    public TeamsSimulatorToggleListener2(TeamsSimulatorActivity activity) {
        this.activity = activity;
    }
}
