/*
 * Click handler for the heroes list entry that first asks the activity to load an interstitial.
 * When one should be shown, it parks a HeroesDrawerListener in activity.adHelper and shows the ad.
 * Otherwise it navigates straight to the heroes list destination.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class HeroesListClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public HeroesListClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
    
    @Override
    public final void onClick(View view) {
        mainFragment.activity.loadInterstitialAd();
        if (mainFragment.activity.shouldShowInterstitial()) {
            //show interstitial ad then heroes
            final MainActivity activity = mainFragment.activity;
            final HeroesDrawerListener action = new HeroesDrawerListener(mainFragment);
            if (activity.shouldShowInterstitial()) {
                // The action is stored before show() is called, so the pending heroes navigation
                // is on the activity while the ad is displayed.
                activity.adHelper = action;
                activity.interstitialAd.show(activity);
            }
        } else {
            mainFragment.activity.navController.navigate(R.id.drawer_list_of_heroes, null, null);
        }
    }
}
