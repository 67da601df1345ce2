/*
 * Navigation callback that moves the host activity's NavController to the heroes list destination
 * when execute() runs. It passes no arguments and uses default options.
 */
package app.ui.actions;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

import app.callbacks.ActionCallback;

public final class HeroesDrawerListener implements ActionCallback {
    public final MainFragment mainFragment;
    
    public HeroesDrawerListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void execute() {
        mainFragment.activity.navController.navigate(R.id.drawer_list_of_heroes, null, null);
    }
}
