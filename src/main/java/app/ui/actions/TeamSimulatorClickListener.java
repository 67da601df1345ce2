/*
 * Click handler for the team simulator entry that first asks the activity to load an interstitial.
 * When one should be shown, it parks a TeamSimulatorDrawerListener in activity.adHelper and shows
 * the ad. Otherwise it navigates straight to the team simulator destination.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class TeamSimulatorClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;
    
    public TeamSimulatorClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        mainFragment.activity.loadInterstitialAd();
        if (mainFragment.activity.shouldShowInterstitial()) {
            //show interstitial ad then team simulator
            final MainActivity activity = mainFragment.activity;
            final TeamSimulatorDrawerListener action = new TeamSimulatorDrawerListener(mainFragment);
            if (activity.shouldShowInterstitial()) {
                // The action is stored before show() is called, so the pending simulator
                // navigation is on the activity while the ad is displayed.
                activity.adHelper = action;
                activity.interstitialAd.show(activity);
            }
        } else {
            mainFragment.activity.navController.navigate(R.id.drawer_team_simulator, null, null);
        }
    }
}
