/*
 * Routes the comparator entry by the user's VIP status. When the global user repository reports
 * not VIP, it navigates to the in-app heroes comparator destination. Otherwise it either shows an
 * interstitial first, with a MultiCompareDrawerListener parked in activity.adHelper, or opens
 * MultiCompareActivity directly.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MultiCompareActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class HeroesComparatorClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public HeroesComparatorClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
    
    @Override
    public final void onClick(View view) {
        // Only this branch reaches drawer_heroes_comparator; the else branch leads to
        // MultiCompareActivity, either directly or through the parked action.
        if (!App.dataManager.globalUserRepository.isVip()) {
            mainFragment.activity.navController.navigate(R.id.drawer_heroes_comparator, null, null);
        } else {
            mainFragment.activity.loadInterstitialAd();
            if (mainFragment.activity.shouldShowInterstitial()) {
                //show interstitial ad then multi compare
                final MainActivity activity = mainFragment.activity;
                final MultiCompareDrawerListener action = new MultiCompareDrawerListener(mainFragment);
                if (activity.shouldShowInterstitial()) {
                    // The action is stored before show() is called, so the comparator launch is
                    // waiting on the activity during the ad.
                    activity.adHelper = action;
                    activity.interstitialAd.show(activity);
                }
            } else {
                //EPT Comparator
                final Intent intent = new Intent(mainFragment.activity, MultiCompareActivity.class);
                mainFragment.activity.startActivity(intent);
            }
        }
    }
}
