/*
 * Navigation callback that moves the host activity's NavController to the team simulator
 * destination when execute() runs. It passes no arguments and uses default navigation options.
 */
package app.ui.actions;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

import app.callbacks.ActionCallback;

public final class TeamSimulatorDrawerListener implements ActionCallback {
    public final MainFragment mainFragment;
    
    public TeamSimulatorDrawerListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void execute() {
        mainFragment.activity.navController.navigate(R.id.drawer_team_simulator, null, null);
    }
}
