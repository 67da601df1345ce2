/*
 * Click handler for the farming entry that first asks the activity to load an interstitial. When
 * one should be shown, it parks a FarmingNavAction in activity.adHelper and shows the ad.
 * Otherwise it navigates directly to the farming home destination.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class FarmingClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public FarmingClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        mainFragment.activity.loadInterstitialAd();
        if (mainFragment.activity.shouldShowInterstitial()) {
            //show interstitial ad then farming
            final MainActivity activity = mainFragment.activity;
            final FarmingNavAction action = new FarmingNavAction(mainFragment);
            if (activity.shouldShowInterstitial()) {
                // The action is stored before show() is called, so the pending farming navigation
                // is on the activity while the ad is displayed.
                activity.adHelper = action;
                activity.interstitialAd.show(activity);
            }
        } else {
            mainFragment.activity.navController.navigate(R.id.drawer_farming_home, null, null);
        }
    }
}
