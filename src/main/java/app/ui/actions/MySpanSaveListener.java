/*
 * Dialog button handler that saves the chosen grid column count, closes the dialog and reloads the
 * My Heroes list.
 */
package app.ui.actions;

import android.content.Context;
import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.fragments.MyHeroesFragment;

public final class MySpanSaveListener implements DialogInterface.OnClickListener {
    public final MyHeroesFragment fragment;
    
    public MySpanSaveListener(final MyHeroesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // The count is stored in the private "eptoolbox-app" preferences under "myheroes_span".
        // apply() writes asynchronously, so the value is in memory at once but reaches disk later.
        fragment.activity.getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).edit().putInt("myheroes_span", fragment.gridColumns).apply();
        dialog.dismiss();

        fragment.loadLocalHeroes();
    }
}
