/*
 * Drives the app's start on Robolectric through SplashActivity or LanguageActivity to
 * MainActivity, using AppHost for the server, network state, main-looper time and activity
 * launches. The cases cover a first start with a language choice, a repeat start that skips the
 * sync, the forced-update dialog and both its buttons, offline starts with and without stored
 * data, a paused countdown, and a notification extra. State passes between screens through the
 * "eptoolbox-app" preferences, mainly "lang" and "data_version". The server runs once per test
 * JVM, so tests that raise its minimum version set it back to 150 in finally.
 */
package com.elveto.empiresandpuzzles.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.LanguageActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivityTest;
import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;
import com.elveto.empiresandpuzzles.toolbox.notifications.NotifModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The README's start command: the first start, each screen printed and saved as a PNG. */
    @Test
    public void firstStartChoosesLanguageSyncsAndReachesHome() throws Exception {
        // The server must be up before the splash starts, since the splash's calls go to it.
        AppHost.server();
        AppHost.online(true);
        Activity splash = AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class));
        show(splash);
        // No language is stored yet, so the splash leads to the language screen.
        Activity language = AppHost.next();
        show(language);
        assertTrue(language instanceof LanguageActivity);

        language.findViewById(R.id.choose_lang_layout_en).performClick();
        Activity main = AppHost.next();
        show(main);

        assertTrue(main instanceof MainActivity);
        // The sync after choosing English stored the server's 20 heroes.
        assertEquals(20, App.dataManager.heroRepository.loadAllSortedByName().size());
    }

    /** A second start: the server's data version is the stored one, so no progress text, no sync, home after the countdown. */
    @Test
    public void secondStartWithTheSameDataVersionSkipsTheSync() throws Exception {
        // One full start stores the data version that the second start compares against.
        AppHost.home("en");
        assertEquals(20, App.dataManager.heroRepository.loadAllSortedByName().size());
        int version = prefs().getInt("data_version", -1);
        // With the heroes deleted, any new sync would restore them, so the 0 below shows no sync
        // ran.
        App.dataManager.heroRepository.heroDao.deleteAll();

        SplashActivity splash = AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class));
        assertTrue(AppHost.next() instanceof MainActivity);

        // The progress text stays hidden and the stored version is unchanged.
        assertEquals(View.GONE, splash.progressMessage.getVisibility());
        assertEquals(version, prefs().getInt("data_version", -1));
        assertEquals(0, App.dataManager.heroRepository.loadAllSortedByName().size());
    }

    /** Splash with a language but no data yet: the newer data version is synced behind the progress text. */
    @Test
    public void firstStartWithALanguageSyncsWithTheProgressText() throws Exception {
        // A language but no data_version, so the splash has to sync.
        prefs().edit().putString("lang", "en").commit();
        AppHost.server();
        AppHost.online(true);
        SplashActivity splash = AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class));
        // Waits for the sync to store all 20 heroes; the progress text is visible while it runs.
        AppHost.waitUntil(() -> App.dataManager.heroRepository.loadAllSortedByName().size() == 20);
        assertEquals(View.VISIBLE, splash.progressMessage.getVisibility());
        assertTrue(AppHost.next() instanceof MainActivity);
    }

    /** A minimum version above the app's: the update dialog, whose Yes opens the store, and no home. */
    @Test
    public void forcedUpdateShowsTheUpdateDialog() throws Exception {
        // Above the app's version, which forces the update dialog; finally restores 150 for later
        // tests.
        AppHost.server().setMinAndroidVersion(200);
        try {
            prefs().edit().putString("lang", "en").commit();
            AppHost.online(true);
            AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class));
            AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(AppHost.app().getString(R.string.update_message), shadowOf(dialog).getMessage().toString());
            // Six seconds of looper time with the dialog open still start no activity, so the
            // dialog holds the start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

            String store = AppHost.app().getString(R.string.playstore_url);
            MainActivityTest.resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse(store)));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Yes started a view of the store URL.
            assertEquals(store, shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
        } finally {
            AppHost.server().setMinAndroidVersion(150);
        }
    }

    @Test
    public void updateDialogNoExitsTheApp() throws Exception {
        AppHost.server().setMinAndroidVersion(200);
        try {
            prefs().edit().putString("lang", "en").commit();
            AppHost.online(true);
            SplashActivity splash = AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class));
            AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // On the splash, No finishes the activity.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(splash.isFinishing());
        } finally {
            AppHost.server().setMinAndroidVersion(150);
        }
    }

    @Test
    public void offlineFirstStartAsksForAConnectionAndStays() throws Exception {
        prefs().edit().putString("lang", "en").commit();
        AppHost.online(false);
        SplashActivity splash = AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class));
        // Six seconds of looper time while offline with no stored data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals(AppHost.app().getString(R.string.must_be_connected_first_time), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        // The toast asks for a connection, nothing opens and the splash stays open.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void offlineStartWithDataCountsDownToHome() throws Exception {
        // A stored data_version of 1 lets an offline start go home without syncing.
        prefs().edit().putString("lang", "en").putInt("data_version", 1).commit();
        AppHost.online(false);
        AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class));
        assertTrue(AppHost.next() instanceof MainActivity);
    }

    /** Leaving the splash during its countdown opens nothing; back on it, home opens once. */
    @Test
    public void splashLeftDuringTheCountdownOpensHomeOnceOnReturn() throws Exception {
        prefs().edit().putString("lang", "en").putInt("data_version", 1).commit();
        AppHost.online(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Two seconds into the countdown the splash is paused, and ten more seconds start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        splash.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        splash.resume();
        // After resuming, exactly one MainActivity start is recorded, and the second lookup finds
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(MainActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    /** A "notification" extra reaches MainActivity, which opens the notification's URL. */
    @Test
    public void notificationExtraIsHandedToHomeWhichOpensItsUrl() throws Exception {
        AppHost.server();
        AppHost.online(true);
        prefs().edit().putString("lang", "en").commit();
        NotifModel notif = new NotifModel();
        notif.setType(NotifModel.TYPE_URL);
        notif.setExtra("https://example.com/news");
        // The splash receives the URL notification under the "notification" extra.
        AppHost.launch(SplashActivity.class, new Intent(AppHost.app(), SplashActivity.class).putExtra("notification", notif));
        assertTrue(AppHost.next() instanceof MainActivity);

        // The activity started after MainActivity is the view of the notification's URL.
        Intent opened = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/news", opened.getDataString());
    }

    /** The language screen: the choice is saved, the update dialog's No goes home, offline without data stays. */
    @Test
    public void languageUpdateDialogNoGoesHome() throws Exception {
        AppHost.server().setMinAndroidVersion(200);
        try {
            AppHost.online(true);
            LanguageActivity language = AppHost.launch(LanguageActivity.class, new Intent(AppHost.app(), LanguageActivity.class));
            // The choice is saved as "de" at once, before any dialog opens.
            language.findViewById(R.id.choose_lang_layout_de).performClick();
            assertEquals("de", prefs().getString("lang", null));
            AppHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // On the language screen, No still leads to MainActivity, unlike on the splash.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertTrue(AppHost.next() instanceof MainActivity);
        } finally {
            AppHost.server().setMinAndroidVersion(150);
        }
    }

    @Test
    public void offlineLanguageChoiceWithoutDataAsksForAConnection() throws Exception {
        // Offline with no stored data_version, the choice cannot sync.
        AppHost.online(false);
        LanguageActivity language = AppHost.launch(LanguageActivity.class, new Intent(AppHost.app(), LanguageActivity.class));
        language.findViewById(R.id.choose_lang_layout_it).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppHost.app().getString(R.string.must_be_connected_first_time), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        // The toast asks for a connection, nothing starts and the language option stays visible.
        assertEquals(View.VISIBLE, language.findViewById(R.id.choose_lang_layout_it).getVisibility());
    }

    /**
     * The same preferences file that AppHost.home writes the language to.
     */
    static android.content.SharedPreferences prefs() {
        return AppHost.app().getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE);
    }

    /**
     * A finishing activity is only reported; any other is saved as a PNG named after its class.
     */
    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        if (activity.isFinishing()) {
            System.out.println("Screen reached: " + name + " (closed at once)");
            return;
        }
        AppHost.savePng(activity, name);
        System.out.println("Screen reached: " + name + " (target/screens/" + name + ".png)");
    }
}
