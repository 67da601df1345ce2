/*
 * Click handler that opens the calendar screen, first showing an interstitial ad when the activity
 * says one should be shown.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;

public final class CalendarClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public CalendarClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // An ad load is requested on each click, whatever the outcome of the check below.
        this.fragment.activity.loadInterstitialAd();
        if (this.fragment.activity.shouldShowInterstitial()) {
            final MainActivity activity = this.fragment.activity;
            final CalendarDrawerListener listener = new CalendarDrawerListener(this.fragment);
            // The check is repeated; if it turns false between the two calls, neither the ad nor
            // any navigation runs.
            if (activity.shouldShowInterstitial()) {
                // navigation runs once the interstitial is done
                activity.adHelper = listener;
                activity.interstitialAd.show(activity);
            }
        } else {
            this.fragment.activity.navController.navigate(R.id.drawer_calendar, null, null);
        }
    }
}
