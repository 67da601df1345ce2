/*
 * Drives the profile screen of a signed-in user through its views: opening it from the home icon,
 * reading its account rows and count label, adding, editing and deleting game accounts, and
 * logging out. Every test first signs a fresh user in through SignInTest's helpers. It then uses
 * the static helpers here, which click, wait on AppHost and reopen the profile before reading rows
 * again. Results are checked both on screen and in App.dataManager's repositories. The confirm
 * helper presses the positive button of the latest dialog, and the delete and log-out steps need
 * it.
 */
package com.elveto.empiresandpuzzles.toolbox.profile;

import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.click;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.signedIn;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.type;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.uniqueEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;
import com.elveto.empiresandpuzzles.toolbox.database.models.TeamHeroTroop;
import com.elveto.empiresandpuzzles.toolbox.database.models.TmpFile;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;

import app.data.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the profile reached from the home profile icon while signed in, game accounts, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * AppHost.next() returns the activity the click started. The cast only holds while a user is
     * signed in; signed out, the same click starts SignUpActivity and the cast throws.
     */
    public static ProfileActivity openProfile(MainActivity main) {
        click(main, R.id.home_icon_profile);
        return (ProfileActivity) AppHost.next();
    }

    /**
     * Reads the username label of the row at index in the accounts layout. The default account's
     * row ends with "*", so with one account row 0 reads "name*".
     */
    public static String row(ProfileActivity profile, int index) {
        ViewGroup rows = profile.findViewById(R.id.profile_accounts_layout);
        return ((TextView) rows.getChildAt(index).findViewById(R.id.profile_username)).getText().toString();
    }

    /**
     * Returns the label as shown, for example "(1/2)" for one account under a cap of two.
     */
    public static String count(ProfileActivity profile) {
        return ((TextView) profile.findViewById(R.id.profile_accounts_count)).getText().toString();
    }

    /**
     * Fills both fields, creates the account and blocks until the add screen finishes. The profile
     * already open is not re-read here, so callers reopen it to see the new row.
     */
    public static void addAccount(ProfileActivity profile, String name) {
        click(profile, R.id.profile_add_account);
        GameAccountAddActivity add = (GameAccountAddActivity) AppHost.next();
        type(add, R.id.gameaccount_username, name);
        type(add, R.id.gameaccount_alliance_name, "Guild");
        click(add, R.id.gameaccount_create);
        AppHost.waitUntil(add::isFinishing);
    }

    /**
     * A click on the row at index opens the update screen for that account; row 0 is the default
     * account.
     */
    public static GameAccountUpdateActivity openAccount(ProfileActivity profile, int index) {
        ((ViewGroup) profile.findViewById(R.id.profile_accounts_layout)).getChildAt(index).performClick();
        return (GameAccountUpdateActivity) AppHost.next();
    }

    /**
     * Presses the positive button of the most recent AlertDialog, then idles the main looper so
     * work posted by the button runs before the caller asserts. It needs a dialog to have been
     * shown.
     */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * One account and a cap of two give "(1/2)" before the add, and "(2/2)" after it.
     */
    @Test
    public void profileShowsEmailAndAccountsAndAddsOne() throws Exception {
        String email = uniqueEmail();
        MainActivity main = signedIn(email);
        ProfileActivity profile = openProfile(main);
        assertEquals(email, ((TextView) profile.findViewById(R.id.profile_email)).getText().toString());
        String first = App.dataManager.gameAccountRepository.findDefault().getName();
        assertEquals(first + "*", row(profile, 0));
        assertEquals("(1/2)", count(profile));

        click(profile, R.id.profile_add_account);
        GameAccountAddActivity add = (GameAccountAddActivity) AppHost.next();
        // A username of one space is refused with a toast. The add screen stays open, so the same
        // screen is filled again and submitted.
        type(add, R.id.gameaccount_username, " ");
        click(add, R.id.gameaccount_create);
        assertEquals(add.getString(R.string.error_form_username_empty), ShadowToast.getTextOfLatestToast());
        type(add, R.id.gameaccount_username, "Second");
        type(add, R.id.gameaccount_alliance_name, "Guild");
        click(add, R.id.gameaccount_create);
        AppHost.waitUntil(add::isFinishing);

        // The profile is opened again because rows are only read from a freshly started profile.
        profile = openProfile(main);
        assertEquals(first + "*", row(profile, 0));
        assertEquals("Second", row(profile, 1));
        assertEquals("(2/2)", count(profile));
    }

    @Test
    public void accountCapIsTwoThenTenForVip() throws Exception {
        String email = uniqueEmail();
        MainActivity main = signedIn(email);
        ProfileActivity profile = openProfile(main);
        addAccount(profile, "Second");
        click(profile, R.id.profile_add_account);
        // At the cap, the add button only shows a toast. No activity is started, so the next
        // started activity is null.
        assertEquals(profile.getString(R.string.max_accounts_reached), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        // Marks the user VIP on the server and restarts home. The test then waits until the local
        // repository reports VIP, and only after that does the cap read 10, giving "(2/10)".
        AppHost.server().setVip(email, true, "2099-01-01");
        main = AppHost.home("en");
        AppHost.waitUntil(App.dataManager.globalUserRepository::isVip);
        profile = openProfile(main);
        assertEquals("(2/10)", count(profile));
        addAccount(profile, "Third");
        assertEquals("(3/10)", count(openProfile(main)));
    }

    @Test
    public void editAccountRenamesItAndMakesItDefault() throws Exception {
        MainActivity main = signedIn(uniqueEmail());
        ProfileActivity profile = openProfile(main);
        addAccount(profile, "Second");
        profile = openProfile(main);
        GameAccountUpdateActivity edit = openAccount(profile, 1);
        // The default-account box can be ticked on a non-default account, here row 1.
        assertTrue(((CheckBox) edit.findViewById(R.id.profile_default_account)).isEnabled());
        type(edit, R.id.profile_username, "Renamed");
        type(edit, R.id.profile_alliance_name, "Other guild");
        ((CheckBox) edit.findViewById(R.id.profile_default_account)).setChecked(true);
        click(edit, R.id.profile_udpate);
        AppHost.waitUntil(edit::isFinishing);

        GameAccount account = App.dataManager.gameAccountRepository.findDefault();
        assertEquals("Renamed", account.getName());
        assertEquals("Other guild", account.getAlianceName());
        // Updating changes the existing account in place, so there are still two accounts.
        assertEquals(2, App.dataManager.gameAccountRepository.dao.count());
        profile = openProfile(main);
        // The account made default is listed first with "*", and the other row loses its "*".
        assertEquals("Renamed*", row(profile, 0));
        assertFalse(row(profile, 1).endsWith("*"));

        // The first account's alliance changed, its box not ticked: the chosen default stays.
        edit = openAccount(profile, 1);
        // Row 1 is now the old first account; only its alliance is changed, and it is saved
        // without ticking the box.
        type(edit, R.id.profile_alliance_name, "Third guild");
        click(edit, R.id.profile_udpate);
        AppHost.waitUntil(edit::isFinishing);
        assertEquals("Renamed", App.dataManager.gameAccountRepository.findDefault().getName());
        assertEquals("Renamed*", row(openProfile(main), 0));
    }

    @Test
    public void deleteAccountAfterConfirmButNeverTheDefault() throws Exception {
        MainActivity main = signedIn(uniqueEmail());
        ProfileActivity profile = openProfile(main);
        addAccount(profile, "Second");
        profile = openProfile(main);
        // Row 0 is the default account. Removing it shows a toast and shows no dialog, and the
        // count stays 2.
        GameAccountUpdateActivity edit = openAccount(profile, 0);
        click(edit, R.id.profile_remove);
        assertEquals(edit.getString(R.string.cannot_delete_default_ga), ShadowToast.getTextOfLatestToast());
        assertEquals(2, App.dataManager.gameAccountRepository.dao.count());

        // The same profile screen is reused to open row 1, the non-default account, which can be
        // deleted after confirmation.
        edit = openAccount(profile, 1);
        click(edit, R.id.profile_remove);
        confirm();
        AppHost.waitUntil(edit::isFinishing);
        assertEquals(1, App.dataManager.gameAccountRepository.dao.count());
        assertEquals(edit.getString(R.string.success_delete_gameaccount), ShadowToast.getTextOfLatestToast());
        assertEquals("(1/2)", count(openProfile(main)));
    }

    @Test
    public void logOutAfterConfirmWipesTheUserTables() throws Exception {
        MainActivity main = signedIn(uniqueEmail());
        // Stores fcmsent as true before logging out. The later read uses true as its default, so
        // it reads false only if log out writes false explicitly; just removing the key would
        // still read true.
        AppHost.app().getSharedPreferences("eptoolbox-app", 0).edit().putBoolean("fcmsent", true).commit();
        DataManager data = App.dataManager;
        // Puts one row in each user table: a hero, a team, a link from team 6 to hero 5, and a
        // cached file. A zero total afterwards then shows that each table was emptied.
        data.myHeroRepository.dao.insert(new MyHero(null, 5L, 1, 20, 1, ""));
        data.teamRepository.teamDao.insert(new Team(null, 6L, "Raid", "tuto_teams"));
        data.teamRepository.teamHeroTroopDao.insert(new TeamHeroTroop(null, 6L, 5L, null, 0));
        data.tmpFileRepository.dao.insert(new TmpFile(null, "cache", "{}", 0L));
        ProfileActivity profile = openProfile(main);
        click(profile, R.id.profile_log_out);
        confirm();
        // The profile finishes straight after the confirm, with no wait on AppHost.
        assertTrue(profile.isFinishing());
        assertNull(App.dataManager.globalUserRepository.loadGlobalUser());
        // Counts cannot be negative, so a sum of 0 means every one of the five tables is empty.
        assertEquals(0, data.gameAccountRepository.dao.count() + data.myHeroRepository.dao.count()
                + data.teamRepository.teamDao.count() + data.teamRepository.teamHeroTroopDao.count()
                + data.tmpFileRepository.dao.count());
        assertFalse(AppHost.app().getSharedPreferences("eptoolbox-app", 0).getBoolean("fcmsent", true));
        // Once signed out, the home profile icon leads to the sign-up screen instead of the
        // profile.
        click(main, R.id.home_icon_profile);
        assertTrue(AppHost.next() instanceof SignUpActivity);
    }
}
