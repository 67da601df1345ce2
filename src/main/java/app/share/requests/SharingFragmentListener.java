/*
 * Supplies tab titles when a TabLayoutMediator builds the tabs.
 */
package app.share.requests;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.miremex.fragments.SharingFragment;

/**
 * Names the sharing screen's tabs: sent requests first, then received ones.
 */
public final class SharingFragmentListener
    implements TabLayoutMediator.TabConfigurationStrategy {

  public final SharingFragment sharingFragment;

  public SharingFragmentListener(SharingFragment sharingFragment) {
    this.sharingFragment = sharingFragment;
  }

  @Override
  public void onConfigureTab(TabLayout.Tab tab, int position) {
    // Position 0 gets the sent title; every other position, which is 1 in a two-tab layout, gets
    // the received title.
    tab.setText(position == 0 ? R.string.sharing_tab_sent : R.string.sharing_tab_received);
  }

}
