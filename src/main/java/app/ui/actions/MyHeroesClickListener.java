/*
 * Click handler for the my-heroes screen: without a stored global user it shows a sign-up dialog
 * instead; otherwise it navigates there, first showing an interstitial when the activity says one
 * should be shown.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class MyHeroesClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public MyHeroesClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null global user stops here: no ad is loaded and no navigation happens.
        if (App.dataManager.globalUserRepository.loadGlobalUser() == null) {
            this.fragment.activity.showSignupBeforeHeroesDialog();
        } else {
            this.fragment.activity.loadInterstitialAd();
            if (this.fragment.activity.shouldShowInterstitial()) {
                final MainActivity activity = this.fragment.activity;
                final MyHeroesNavAction action = new MyHeroesNavAction(this.fragment);
                // Second check: if it turns false, neither the ad nor the navigation runs.
                if (activity.shouldShowInterstitial()) {
                    // navigation runs once the interstitial is done
                    activity.adHelper = action;
                    activity.interstitialAd.show(activity);
                }
            } else {
                this.fragment.activity.navController.navigate(R.id.drawer_list_of_myheroes, null, null);
            }
        }
    }
}
