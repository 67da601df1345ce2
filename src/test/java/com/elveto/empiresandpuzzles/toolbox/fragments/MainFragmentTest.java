/*
 * Robolectric tests of the home fragment inside MainActivity: tiles that navigate or start
 * activities, icons whose target depends on sign-in or VIP state, the interstitial gate before a
 * tile's action, the announcement badge and special offer, and the tutorial dialog. Tests change
 * state through MainActivityTest.signUp and the test server's setVip, then restart MainActivity so
 * the home picks the new state up. The click and startedClass helpers idle the looper and read the
 * next started intent.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.AnnouncementDetailActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivityTest;
import com.elveto.empiresandpuzzles.toolbox.activities.MultiCompareActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;
import com.elveto.empiresandpuzzles.toolbox.messagecomposer.MessageComposerListActivity;
import com.elveto.empiresandpuzzles.toolbox.profile.ProfileActivity;
import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsListActivity;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;
import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: its tiles, the interstitial gate, the announcements badge, the tutorial dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * The static ad fill switch is reset so a filled ad cannot leak into the next test.
     */
    @After
    public void noAdLoaded() {
        MobileAds.fill = false;
    }

    /** Tiles that navigate in the graph once no ad is due (the comparator for a non-VIP user). */
    @Test
    public void navigationTilesReachTheirDestinations() throws Exception {
        MainActivity main = AppHost.home("en");
        // Pairs of tile view id and expected destination id. The comparator is listed here because
        // for a non-VIP user it navigates; for a VIP user it starts MultiCompareActivity instead.
        int[][] tiles = {{R.id.home_go_alarms, R.id.drawer_myalerts}, {R.id.home_go_calendar, R.id.drawer_calendar},
                {R.id.home_go_list_heroes, R.id.drawer_list_of_heroes}, {R.id.home_go_events, R.id.drawer_events_home},
                {R.id.home_go_quests, R.id.drawer_quests_home}, {R.id.home_go_farming, R.id.drawer_farming_home},
                {R.id.home_go_comparator, R.id.drawer_heroes_comparator}};
        for (int[] tile : tiles) {
            click(main, tile[0]);
            // The message is the destination's resource name, so a failure names the tile that
            // went wrong.
            assertEquals(main.getResources().getResourceEntryName(tile[1]), tile[1],
                    main.navController.getCurrentDestination().getId());
            // Popping back to home is needed so that the next tile is found on the home fragment.
            main.navController.popBackStack();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The simulator tile starts an activity instead of navigating.
        click(main, R.id.home_go_simulator);
        assertEquals(TeamsSimulatorActivity.class.getName(), startedClass());
    }

    /** The profile icon opens sign-up when logged out, else the profile; the menu icon opens the drawer and its header. */
    @Test
    public void profileAndMenuIcons() throws Exception {
        MainActivity main = AppHost.home("en");
        click(main, R.id.home_icon_profile);
        assertEquals(SignUpActivity.class.getName(), startedClass());
        // The sign-up takes effect without a restart: the next profile click already opens the
        // profile.
        MainActivityTest.signUp();
        click(main, R.id.home_icon_profile);
        assertEquals(ProfileActivity.class.getName(), startedClass());

        click(main, R.id.home_icon_menu);
        // The host draws no frames: draw some so that the drawer slides open.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // 40 frames of 20 ms give 800 ms of simulated time for the drawer animation to finish.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        View header = main.navigationView.getHeaderView(0);
        assertEquals("v2.3.2(157)", ((TextView) header.findViewById(R.id.main_version)).getText().toString());
        // The drawer header names the default game account that sign-up stored.
        assertEquals(App.dataManager.gameAccountRepository.findDefault().getName(),
                ((TextView) header.findViewById(R.id.main_default_account)).getText().toString());
    }

    /** Signed in: My heroes, sharing and teams reach their screens instead of the sign-up prompts. */
    @Test
    public void signedInTilesReachTheirScreens() throws Exception {
        MainActivityTest.signUp();
        MainActivity main = AppHost.home("en");
        click(main, R.id.home_go_my_heroes);
        assertEquals(R.id.drawer_list_of_myheroes, main.navController.getCurrentDestination().getId());
        main.navController.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.home_go_share);
        assertEquals(R.id.drawer_sharing, main.navController.getCurrentDestination().getId());
        main.navController.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.home_go_list_my_teams);
        assertEquals(TeamsListActivity.class.getName(), startedClass());
    }

    /** VIP (set on the server, refreshed by the app's start): the fan icon, the message composer, the multi-comparator. */
    @Test
    public void vipTilesShowAndReachTheirScreens() throws Exception {
        String email = MainActivityTest.signUp();
        MainActivity main = AppHost.home("en");
        // Before VIP, the composer tile is INVISIBLE and the fan icon is GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.home_go_message_composer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_icon_fan).getVisibility());
        AppHost.server().setVip(email, true, "2099-01-01T00:00:00");
        // The first restart fetches the VIP flag in the background; the second builds the home
        // from the stored VIP state.
        main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        AppHost.waitUntil(() -> App.dataManager.globalUserRepository.isVip());
        main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));

        assertEquals(View.VISIBLE, main.findViewById(R.id.home_icon_fan).getVisibility());
        click(main, R.id.home_icon_fan);
        TextView days = shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.fan_remaining_days);
        // Expected days left, counted the same way from now to the expiry date set above,
        // truncated by toDays.
        long left = java.time.Duration.between(java.time.LocalDateTime.now(), java.time.LocalDateTime.of(2099, 1, 1, 0, 0)).toDays();
        assertEquals(left + " " + main.getString(R.string.days), days.getText().toString());
        click(main, R.id.home_go_message_composer);
        assertEquals(MessageComposerListActivity.class.getName(), startedClass());
        // For a VIP user the comparator opens the multi-compare activity.
        click(main, R.id.home_go_comparator);
        assertEquals(MultiCompareActivity.class.getName(), startedClass());
    }

    /** An ad loaded for a non-VIP user: the tile shows it and its action runs 500 ms after it closes. */
    @Test
    public void tileWithAnAdLoadedShowsItThenRunsTheAction() throws Exception {
        MobileAds.fill = true;
        MainActivity main = AppHost.home("en");
        main.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.interstitialAd);

        // Clicked without idling, so the state right after the tap is checked: the ad is spent,
        // adHelper holds the pending action and home is still shown.
        main.findViewById(R.id.home_go_calendar).performClick();
        assertNull(main.interstitialAd);
        assertNotNull(main.adHelper);
        assertEquals(R.id.mainFragment, main.navController.getCurrentDestination().getId());
        // After 500 ms the held action runs and navigates, and adHelper is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(R.id.drawer_calendar, main.navController.getCurrentDestination().getId());
        assertNull(main.adHelper);
    }

    /** api/announcement/list: unread ones show the badge; the special offer's button opens its detail. */
    @Test
    public void announcementsShowTheBadgeAndTheSpecialOffer() throws Exception {
        MainActivity main = AppHost.home("en");
        View special = main.findViewById(R.id.home_icon_special);
        // The special icon turns visible only once the announcement sync has finished, so it
        // serves as the wait condition.
        AppHost.waitUntil(() -> special.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_icon_badge).getVisibility());
        assertEquals(2, App.dataManager.announcementRepository.dao.count());

        special.performClick();
        Intent detail = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(AnnouncementDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The offer reaches the detail as a Parcelable Announcement extra.
        Announcement offer = detail.getParcelableExtra("announcement");
        assertTrue(offer.getContent().contains(":SPECIAL_OFFER:"));
    }

    /** The tutorial dialog at home: ticked "do not show again" keeps it away at the next start; unticked it returns. */
    @Test
    public void tutorialDoNotShowAgain() throws Exception {
        AppHost.home("en");
        // The home's start shows the sign-up tutorial; confirming it without the box ticked only
        // dismisses it, so the next start shows a new dialog.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        assertEquals(AppHost.app().getString(R.string.tuto_signup),
                ((TextView) tutorial.findViewById(R.id.tuto_message)).getText().toString());
        tutorial.findViewById(R.id.tuto_validate).performClick();
        assertFalse(tutorial.isShowing());
        AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != tutorial && again.isShowing());

        ((CheckBox) again.findViewById(R.id.tuto_do_not_show_again)).setChecked(true);
        again.findViewById(R.id.tuto_validate).performClick();
        // Ticking the box stores "tuto_sign_up" = true in the app's preferences.
        assertTrue(AppHost.app().getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).getBoolean("tuto_sign_up", false));
        AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        // The next start shows no new dialog, so the latest dialog is still the one from before.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    /** The teams tile's own prompt when logged out: "Ok let's go" opens sign-up 200 ms later. */
    @Test
    public void loggedOutTeamsTilePromptsToSignUp() throws Exception {
        MainActivity main = AppHost.home("en");
        // The teams tile has its own prompt text, distinct from the drawer's.
        click(main, R.id.home_go_list_my_teams);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.signup_before_add_teams), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(SignUpActivity.class.getName(), startedClass());
    }

    /**
     * Clicks a home view and idles the looper so the navigation, dialog or started intent it posts
     * is in place.
     */
    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String startedClass() {
        // Takes the next started intent off the shadow's queue, so each call reads a different
        // start; if nothing started, the call fails.
        return shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName();
    }
}
