/*
 * Action that, when executed, navigates the main fragment's activity to the farming home
 * destination, passing no arguments and no navigation options.
 */
package app.ui.actions;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

import app.callbacks.ActionCallback;

public final class FarmingNavAction implements ActionCallback {
    public final MainFragment fragment;

    public FarmingNavAction(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        this.fragment.activity.navController.navigate(R.id.drawer_farming_home, null, null);
    }
}
