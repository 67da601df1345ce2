/*
 * Deferred action that sends the main fragment's activity to the my-heroes list;
 * MyHeroesClickListener hands it to the activity as adHelper while an interstitial shows.
 */
package app.ui.actions;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

import app.callbacks.ActionCallback;

public final class MyHeroesNavAction implements ActionCallback {
    public final MainFragment fragment;

    public MyHeroesNavAction(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        this.fragment.activity.navController.navigate(R.id.drawer_list_of_myheroes, null, null);
    }
}
