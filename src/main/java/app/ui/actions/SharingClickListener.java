/*
 * Controls access to the sharing screen. With no stored global user, it shows the activity's
 * sign-up dialog. With one, it either shows an interstitial first, with a SharingNavAction parked
 * in activity.adHelper, or navigates straight to the sharing destination.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class SharingClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public SharingClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        // A null global user ends the click at the sign-up dialog, so no ad is loaded and sharing
        // is not opened.
        if (App.dataManager.globalUserRepository.loadGlobalUser() == null) {
            mainFragment.activity.showSignupBeforeSharingDialog();
        } else {
            mainFragment.activity.loadInterstitialAd();
            if (mainFragment.activity.shouldShowInterstitial()) {
                //show interstitial ad then sharing
                final MainActivity activity = mainFragment.activity;
                final SharingNavAction action = new SharingNavAction(mainFragment);
                if (activity.shouldShowInterstitial()) {
                    // The action is stored before show() is called, so the pending sharing
                    // navigation sits on the activity while the ad runs.
                    activity.adHelper = action;
                    activity.interstitialAd.show(activity);
                }
            } else {
                mainFragment.activity.navController.navigate(R.id.drawer_sharing, null, null);
            }
        }
    }
}
