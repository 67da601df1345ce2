/*
 * Click handler for the events entry that first asks the activity to load an interstitial. When
 * one should be shown, it parks an EventsDrawerListener in activity.adHelper and shows the ad.
 * Otherwise it navigates straight to the events home destination.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class EventsHomeClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public EventsHomeClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
    
    @Override
    public final void onClick(View view) {
        mainFragment.activity.loadInterstitialAd();
        if (mainFragment.activity.shouldShowInterstitial()) {
            //show interstitial ad then events
            final MainActivity activity = mainFragment.activity;
            final EventsDrawerListener action = new EventsDrawerListener(mainFragment);
            if (activity.shouldShowInterstitial()) {
                // The action is stored before show() is called, so the pending navigation sits on
                // the activity while the ad is displayed.
                activity.adHelper = action;
                activity.interstitialAd.show(activity);
            }
        } else {
            mainFragment.activity.navController.navigate(R.id.drawer_events_home, null, null);
        }
    }
}
