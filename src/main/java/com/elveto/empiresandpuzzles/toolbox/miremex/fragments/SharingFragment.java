/*
 * Shows share requests in two pager tabs, with sent requests at position 0 and received requests
 * at position 1. It also provides refresh and help menu items and a button that navigates to the
 * new-request screen. The pager adapter keeps references to the page fragments it creates, so
 * refresh can reload the page that matches currentTab, which the tab-selection listener keeps
 * current. Tab titles come from SharingFragmentListener through TabLayoutMediator, and the
 * new-request button stays visible only on the sent tab.
 */
package com.elveto.empiresandpuzzles.toolbox.miremex.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;

import app.share.requests.RequestsFragment;
import app.share.requests.SharingFragmentListener;
import app.util.AppUtils;
import app.helpers.SharedHelpers;

public class SharingFragment extends Fragment {
  /**
   * Set by the adapter when it creates each page and null until then, so refresh checks them
   * before use.
   */
  public RequestsFragment sentRequestsFragment, receivedRequestsFragment;

  public FragmentActivity activity;
  /**
   * Starts at 0, which matches the pager's first page, and changes only through the tab-selection
   * listener.
   */
  public int currentTab;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = getActivity();

    SharedHelpers.logScreenView("sharing_home", getClass().getSimpleName());

    // Applies the saved language again each time the fragment is created.
    AppUtils.setLanguage(activity, AppUtils.getLanguage(activity));
  }

  @Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.requests_menu, menu);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sharing, container, false);
  }

  /**
   * Refresh reloads only the visible tab's list and still reports the item as handled if that page
   * does not exist yet. Help opens the tutorial URL. If no app can open it, startActivity
   * throws and an error toast is shown.
   */
  @Override public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if(item.getItemId() == R.id.menu_requests_refresh) {
      if(currentTab == 0 && sentRequestsFragment != null) {
        sentRequestsFragment.loadRequests();

        return true;
      }

      if(currentTab == 1 && receivedRequestsFragment != null) {
        receivedRequestsFragment.loadRequests();
      }

      return true;
    }

    if(item.getItemId() == R.id.menu_requests_help) {
      if(App.dataManager.extraRepository.hasMireMexTutorial() && !TextUtils.isEmpty(App.dataManager.extraRepository.getMireMexDescription())) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(App.dataManager.extraRepository.getMireMexDescription()));

        try {
          startActivity(intent);
        } catch (Exception ex) {
          Toast.makeText(activity, getString(R.string.error_occured), Toast.LENGTH_LONG).show();
        }
      }
    }

    // The help item and any unknown item fall through to false, even when the tutorial was opened.
    return false;
  }

  @Override public void onPrepareOptionsMenu(@NonNull Menu menu) {
    MenuItem helpItem = menu.findItem(R.id.menu_requests_help);
    if(helpItem != null) {
      // Uses the same condition as the help handler, so the item is shown only when selecting it
      // would do something.
      helpItem.setVisible(App.dataManager.extraRepository.hasMireMexTutorial() && !TextUtils.isEmpty(App.dataManager.extraRepository.getMireMexDescription()));
    }
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // Without this call, the options-menu callbacks above are never invoked for this fragment.
    setHasOptionsMenu(true);

    view.findViewById(R.id.sharing_new_request).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.newrequest_fragment, null));

    TabLayout tabLayout = view.findViewById(R.id.sharing_tab_layout);
    ViewPager2 viewPager = view.findViewById(R.id.sharing_viewpager);
    // The adapter must be built here, after the view exists, because its constructor calls
    // getViewLifecycleOwner, which throws when there is no view.
    viewPager.setAdapter(new TabPagerAdapter());

    new TabLayoutMediator(tabLayout, viewPager, new SharingFragmentListener(this)).attach();

    TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        currentTab = tab.getPosition();

        // INVISIBLE rather than GONE keeps the button's layout space when it is hidden on the
        // received tab.
        view.findViewById(R.id.sharing_new_request).setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.INVISIBLE);
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    };
    tabLayout.addOnTabSelectedListener(listener);
  }

  public class TabPagerAdapter extends FragmentStateAdapter {
    public TabPagerAdapter() {
      super(SharingFragment.this.getChildFragmentManager(), SharingFragment.this.getViewLifecycleOwner().getLifecycle());
    }

    @Override public int getItemCount() {
      return 2;
    }

    /**
     * Each call makes a new instance and overwrites the stored reference, so refresh always
     * targets the most recently created page. Position 0 gets the flag false and every other
     * position gets true.
     */
    @NonNull @Override public Fragment createFragment(int position) {
      if (position == 0) {
        sentRequestsFragment = RequestsFragment.newInstance(false);

        return sentRequestsFragment;
      } else {
        receivedRequestsFragment = RequestsFragment.newInstance(true);
      }

      return receivedRequestsFragment;
    }
  }
}
