/*
 * Robolectric tests of MainActivity's shell: drawer navigation and toolbar, the intents and
 * dialogs behind drawer items, push-token registration, the language switch, the VIP refresh at
 * start and the interstitial ad gate. Each test starts from AppHost.home, which opens the home for
 * a language. The static helpers tap, signUp, prefs and resolvable are shared with the other test
 * classes. Work posted to the main looper runs only when a test idles it, so the checks come after
 * an idle or after AppHost.waitUntil.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Duration;
import java.util.List;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The main shell: drawer items, their intents and prompts, the VIP refresh at start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * MobileAds.fill is a static switch that would carry into the next test, so it is turned off
     * after each one; tests that need an ad turn it on themselves.
     */
    @After
    public void noAdLoaded() {
        MobileAds.fill = false;
    }

    @Test
    public void drawerItemOpensItsDestinationWithItsTitle() throws Exception {
        MainActivity main = AppHost.home("en");
        tap(main, R.id.drawer_families);

        // Drawer item ids double as navigation destination ids, so the current destination is
        // compared with the tapped item.
        assertEquals(R.id.drawer_families, main.navController.getCurrentDestination().getId());
        assertEquals(main.getString(R.string.families), main.toolbar.getTitle().toString());
    }

    /** Home hides the toolbar, another screen shows it; Up and Back return home; the "alarms" channel exists. */
    @Test
    public void shellToolbarUpBackAndChannel() throws Exception {
        MainActivity main = AppHost.home("en");
        assertEquals(View.GONE, main.toolbar.getVisibility());
        assertNotNull(main.getSystemService(NotificationManager.class).getNotificationChannel("alarms"));

        tap(main, R.id.drawer_families);
        assertEquals(View.VISIBLE, main.toolbar.getVisibility());
        // Navigating up posts its work, so the looper is idled before the destination and toolbar
        // are checked.
        main.onSupportNavigateUp();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.mainFragment, main.navController.getCurrentDestination().getId());
        assertEquals(View.GONE, main.toolbar.getVisibility());
        tap(main, R.id.drawer_about);
        // Back from About must also return to mainFragment, not leave the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.mainFragment, main.navController.getCurrentDestination().getId());
    }

    /** Signed in: the start fetches the push token, registers it with the default account, marks it sent; unsent, it is sent again. */
    @Test
    public void signedInStartRegistersThePushToken() throws Exception {
        // Signing up before the home starts makes that start see a signed-in user, so it fetches
        // the token, stores it under "fcm" and sets "fcmsent".
        signUp();
        AppHost.home("en");
        AppHost.waitUntil(() -> prefs().getBoolean("fcmsent", false));
        String token = prefs().getString("fcm", null);
        List<JsonObject> devices = AppHost.server().getRegisteredDevices();
        // The server keeps every registration, so the last entry is the one this start made.
        JsonObject device = devices.get(devices.size() - 1);
        assertEquals(token, device.get("fcmToken").getAsString());
        // The id is cast to long so that assertEquals compares two longs with the int read from
        // JSON.
        assertEquals((long) App.dataManager.gameAccountRepository.findDefault().getId(), device.get("gameAccountID").getAsInt());

        // commit writes synchronously, so the relaunch below is sure to read fcmsent = false and
        // send the same stored token again.
        prefs().edit().putBoolean("fcmsent", false).commit();
        AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        AppHost.waitUntil(() -> prefs().getBoolean("fcmsent", false));
        assertEquals(token, prefs().getString("fcm", null));
    }

    @Test
    public void switchLanguageFromTheDrawerSavesSyncsAndGoesHome() throws Exception {
        MainActivity main = AppHost.home("en");
        // With the heroes deleted, the 20 heroes found afterwards can only come from the sync that
        // the language switch triggers.
        App.dataManager.heroRepository.heroDao.deleteAll();
        tap(main, R.id.drawer_switch_lang);
        LanguageActivity language = (LanguageActivity) AppHost.next();

        // Choosing French must store "fr" under "lang", start a MainActivity with the French
        // locale, resync the data and finish the language picker.
        language.findViewById(R.id.choose_lang_layout_fr).performClick();
        MainActivity french = (MainActivity) AppHost.next();
        assertEquals("fr", prefs().getString("lang", null));
        assertEquals("fr", french.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(20, App.dataManager.heroRepository.loadAllSortedByName().size());
        assertTrue(language.isFinishing());
    }

    /** No Facebook app: the page opens on the web; nothing to open it: a toast. */
    @Test
    public void followUsOpensTheFacebookPage() throws Exception {
        MainActivity main = AppHost.home("en");
        // The web URL of the page; the first tap happens before anything resolves it, so only the
        // cannot-open toast appears.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/100000000000000/"));
        tap(main, R.id.drawer_follow_us);
        assertEquals(main.getString(R.string.cannot_open_facebook), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        // Once a handler resolves the web intent, the tap starts it with the same URL.
        resolvable(web);
        tap(main, R.id.drawer_follow_us);
        assertEquals(web.getData(), shadowOf(AppHost.app()).getNextStartedActivity().getData());
    }

    @Test
    public void contactAsksThenWritesAnEmailToSupport() throws Exception {
        MainActivity main = AppHost.home("en");
        tap(main, R.id.drawer_contact);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.confirm_contact_support), shadowOf(dialog).getMessage().toString());
        // ACTION_SEND is made resolvable only after the dialog is shown, and before the positive
        // button is pressed.
        resolvable(new Intent(Intent.ACTION_SEND));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent mail = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // A mailto: selector on the ACTION_SEND intent is the usual way to limit the choice to
        // e-mail apps; the recipient is the app's support address string.
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertEquals(main.getString(R.string.my_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void shareAppOffersTheStoreLink() throws Exception {
        MainActivity main = AppHost.home("en");
        tap(main, R.id.drawer_share_app);

        // Sharing goes through a chooser, and the plain-text send intent with the store link
        // travels in its EXTRA_INTENT.
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.playstore_url), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Logged out, My heroes asks to sign up; "Ok let's go" opens sign-up 200 ms later. */
    @Test
    public void loggedOutMyHeroesPromptsToSignUp() throws Exception {
        MainActivity main = AppHost.home("en");
        tap(main, R.id.drawer_list_of_myheroes);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.signup_before_add_heroes), shadowOf(dialog).getMessage().toString());
        assertEquals(R.id.mainFragment, main.navController.getCurrentDestination().getId());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The two idles bracket the 200 ms delay: nothing has started at 150 ms, and by 250 ms
        // sign-up has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SignUpActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The other logged-out prompts: sharing from the drawer, teams from the drawer. */
    @Test
    public void loggedOutSharingAndTeamsPromptToSignUp() throws Exception {
        MainActivity main = AppHost.home("en");
        tap(main, R.id.drawer_share_myheroes);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.signup_before_start_sharing), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 250 ms covers the 200 ms delay before sign-up opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(SignUpActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());

        tap(main, R.id.drawer_list_of_myteams);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.signup_before_add_heroes), shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the dialog; nothing starts even after the delay would
        // have passed.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    /** The server made the user VIP: MainActivity's start copies it into the stored user. */
    @Test
    public void startRefreshesVipFromUserInfo() throws Exception {
        String email = signUp();
        // The VIP flag is set only on the server, so the stored user stays non-VIP until
        // MainActivity's start refreshes it.
        AppHost.server().setVip(email, true, "2099-01-01T00:00:00");
        assertFalse(App.dataManager.globalUserRepository.isVip());

        AppHost.home("en");
        AppHost.waitUntil(() -> App.dataManager.globalUserRepository.isVip());
        assertEquals("2099-01-01T00:00:00", App.dataManager.globalUserRepository.loadGlobalUser().getExpiryDate());
    }

    /** With an ad loaded a drawer tap only shows the ad; the next tap acts; VIP users never get one. */
    @Test
    public void drawerTapWithAnAdLoadedOnlyShowsTheAd() throws Exception {
        // With fill on, loading succeeds once the looper delivers the load callback.
        MobileAds.fill = true;
        MainActivity main = AppHost.home("en");
        main.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.interstitialAd);

        tap(main, R.id.drawer_families);
        // The first tap spends the ad and stays at home. The second tap navigates, and a new ad is
        // loaded afterwards because fill is still on.
        assertNull(main.interstitialAd);
        assertEquals(R.id.mainFragment, main.navController.getCurrentDestination().getId());
        tap(main, R.id.drawer_families);
        assertEquals(R.id.drawer_families, main.navController.getCurrentDestination().getId());
        assertNotNull(main.interstitialAd);
    }

    @Test
    public void adsLoadOnlyForNonVipAndStopAfterThreeFailures() throws Exception {
        // With fill off every load fails; after the looper drains, no ad is held and the retry
        // counter rests at 2.
        MainActivity main = AppHost.home("en");
        main.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.interstitialAd);
        assertEquals(2, main.adRetryCount);

        String email = signUp();
        AppHost.server().setVip(email, true, "2099-01-01T00:00:00");
        MobileAds.fill = true;
        // A VIP start with fill on still ends with no ad, and shouldShowInterstitial reports
        // false.
        main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        AppHost.waitUntil(() -> App.dataManager.globalUserRepository.isVip());
        main.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.interstitialAd);
        assertFalse(main.shouldShowInterstitial());
    }

    /**
     * Calls the activity's drawer listener directly instead of clicking the drawer view, then
     * idles the looper so the navigation or dialog it posts has happened.
     */
    public static void tap(MainActivity main, int item) {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new user up on the server and stores it as the app does after sign-up; returns the e-mail. */
    public static String signUp() throws IOException {
        // AppHost.signUp returns the user, whose username is the e-mail.
        return AppHost.signUp().getUsername();
    }

    /**
     * The preferences file the app itself writes, holding keys such as "lang", "fcm", "fcmsent"
     * and "tuto_sign_up".
     */
    static android.content.SharedPreferences prefs() {
        return AppHost.app().getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE);
    }

    /**
     * Registers a made-up activity for the intent in Robolectric's package manager, so code that
     * resolves the intent finds a handler and starts it. Without this call the same intent
     * resolves to nothing.
     */
    public static void resolvable(Intent intent) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.Main";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
