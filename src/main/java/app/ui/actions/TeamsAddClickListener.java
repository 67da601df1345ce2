/*
 * Entry point for the teams list. Without a stored global user, it asks the user to sign up first.
 * Otherwise it either shows an interstitial with a TeamsDrawerListener parked in
 * activity.adHelper, or opens TeamsListActivity directly.
 */
package app.ui.actions;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsListActivity;

import app.listeners.DrawerCloseDialogListener;
import app.listeners.MainDialogDismissListener;

public final class TeamsAddClickListener implements View.OnClickListener {
    public final MainFragment mainFragment;

    public TeamsAddClickListener(final MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public final void onClick(final View view) {
        if (App.dataManager.globalUserRepository.loadGlobalUser() == null) {
            // The positive button hands off to DrawerCloseDialogListener with the activity, and
            // the negative button uses the shared MainDialogDismissListener instance.
            new AlertDialog.Builder(mainFragment.activity)
                .setMessage(R.string.signup_before_add_teams)
                .setPositiveButton(R.string.ok_lets_go, new DrawerCloseDialogListener(mainFragment.activity))
                .setNegativeButton(R.string.not_now, MainDialogDismissListener.INSTANCE)
                .create()
                .show();
        } else {
            // Both the deferred action and the direct branch start TeamsListActivity from the
            // fragment, so either route lands on the same screen.
            mainFragment.activity.loadInterstitialAd();
            if (mainFragment.activity.shouldShowInterstitial()) {
                //show interstitial ad then team list
                final MainActivity activity = mainFragment.activity;
                final TeamsDrawerListener action = new TeamsDrawerListener(mainFragment);
                if (activity.shouldShowInterstitial()) {
                    // The action is stored before show() is called, so the teams launch is waiting
                    // on the activity while the ad is displayed.
                    activity.adHelper = action;
                    activity.interstitialAd.show(activity);
                }
            } else {
                final Intent intent = new Intent(mainFragment.activity, TeamsListActivity.class);
                mainFragment.startActivity(intent);
            }
        }
    }
}
