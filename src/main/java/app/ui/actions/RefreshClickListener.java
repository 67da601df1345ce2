/*
 * Opens the main activity's navigation drawer from the start edge. That is the left side in
 * left-to-right layouts and the right side in right-to-left ones.
 */
package app.ui.actions;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class RefreshClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public RefreshClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
    
    @Override
    public final void onClick(View view) {
        mainFragment.activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
