/*
 * Sets MainActivity's toolbar and status bar for each navigation destination. On every change it
 * first re-applies the saved language, then switches on the destination id. Most screens show the
 * toolbar with a title from string resources and the primary status bar colour. The home fragment
 * hides the toolbar and uses the activity's own status bar colour, and two quest screens take
 * their titles from the extras repository. Destinations not listed leave the toolbar exactly as
 * the previous screen set it, title and visibility included.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import androidx.navigation.NavDestination;
import app.util.AppUtils;

public class NavigationDestinationListener implements NavController.OnDestinationChangedListener {

    /**
     * Activity whose toolbar field and status bar helpers are written by every case below.
     */
    private final MainActivity activity;

    public NavigationDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        int id = destination.getId();
        // Runs before any getString call below, so titles resolve in the language
        // AppUtils.getLanguage returns, not in whatever configuration the context still held.
        AppUtils.setLanguage(this.activity, AppUtils.getLanguage(this.activity));
        // Fallback title for the two extras-based cases when no matching extra row exists.
        String commonsString = "";
        switch (destination.getId()) {
            // Every toolbar case makes the toolbar visible before titling it. The home case hides
            // the same toolbar, so skipping this step would leave it hidden after returning from
            // home.
            case R.id.drawer_about:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.about_us));
                // applyPrimaryStatusBarColor is static and takes the activity, unlike the instance
                // method applyStatusBarColor used only for home.
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_buildings:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.buildings));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_calendar:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.calendar));
                MainActivity.applyPrimaryStatusBarColor(this.activity);

                break;
            case R.id.drawer_challenge_event:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.challenge_event));
                MainActivity.applyPrimaryStatusBarColor(this.activity);

                break;

            case R.id.drawer_challenge_event_season:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.challenge_event_season));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_classes:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.classes));
                MainActivity.applyPrimaryStatusBarColor(this.activity);

                break;

            // Events home shows the plain events string, not a separate home title.
            case R.id.drawer_events_home:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.events));
                MainActivity.applyPrimaryStatusBarColor(this.activity);

                break;

            case R.id.drawer_families:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.families));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_farming_home:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.farming));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_heroes_comparator:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.heroes_comparator));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_list_of_heroes:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.list_of_heroes));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_list_of_myheroes:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.list_of_my_heroes));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_myalerts:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.my_alerts));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            // newrequest_fragment is not a drawer id but gets the same visible toolbar, title and
            // primary colour.
            case R.id.newrequest_fragment:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.new_request));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_quests_home:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.quests));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_sharing:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.sharing_heroes));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_team_simulator:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.team_simulator));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.drawer_youtuber:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.youtubers));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            // Home sets its title before hiding the toolbar and switches to the activity's own
            // status bar colour instead of the primary one. It is the only case that hides the
            // toolbar.
            case R.id.mainFragment:
                this.activity.toolbar.setTitle(this.activity.getString(R.string.home));
                this.activity.toolbar.setVisibility(View.GONE);
                this.activity.applyStatusBarColor();
                break;

            // The title is the name of the extra stored under "limitbreak", so it follows the
            // loaded game data rather than string resources. A missing row gives the fallback
            // title.
            case R.id.quests_limitbreak:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                Extra extra = App.dataManager.extraRepository.findByStringValue("limitbreak");
                this.activity.toolbar.setTitle(extra!=null?extra.getName():commonsString);
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            case R.id.quests_rare:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.rare_quests));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            // The trials screen is titled with the quests_classes string.
            case R.id.quests_trials:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                this.activity.toolbar.setTitle(this.activity.getString(R.string.quests_classes));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;
            // Same lookup as limit break, under the key "mythic_titans", with the same fallback
            // when the row is missing.
            case R.id.quest_mythic_titan:
                this.activity.toolbar.setVisibility(View.VISIBLE);
                Extra extra2 = App.dataManager.extraRepository.findByStringValue("mythic_titans");
                this.activity.toolbar.setTitle((extra2 != null ? extra2.getName() : commonsString));
                MainActivity.applyPrimaryStatusBarColor(this.activity);
                break;

        }

    }
}
