package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

/**
 * Handles a tap on the main screen's quests entry. It asks the activity to load an interstitial
 * ad. If the activity says one should be shown, it stores a QuestsNavAction as the activity's
 * adHelper and shows the ad. Otherwise it navigates straight to the quests home destination.
 */
public final class MainQuestsClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.activity.loadInterstitialAd();
        if (fragment.activity.shouldShowInterstitial()) {
            // Navigation happens once the ad has been shown
            MainActivity activity = fragment.activity;
            QuestsNavAction action = new QuestsNavAction(fragment);
            if (activity.shouldShowInterstitial()) {
                // The action is placed on the activity before show is called, so it is already set
                // when the ad starts.
                activity.adHelper = action;
                activity.interstitialAd.show(activity);
            }
        } else {
            fragment.activity.navController.navigate(R.id.drawer_quests_home, null, null);
        }
    }

    public MainQuestsClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }
}
