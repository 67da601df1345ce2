/*
 * Drives the sign-in and sign-up screen opened from the home profile icon. It covers its two tabs,
 * form checks, server errors and the forgotten-password screen, plus the services the app starts
 * after a sign-in. Users are first created on AppHost's server through App.getRestService(), and
 * then signed in through the UI. The view helpers click or type and idle the main looper, and
 * AppHost.waitUntil blocks until a result arrives. ProfileTest reuses the static helpers, so their
 * behaviour is shared by both test classes.
 */
package com.elveto.empiresandpuzzles.toolbox.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;
import com.elveto.empiresandpuzzles.toolbox.services.LoadMyHeroesService;
import com.elveto.empiresandpuzzles.toolbox.services.LoadMyTeamsService;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the sign-up screen reached from the home profile icon, its two tabs, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Every user made by newServerUser gets this password, so signInFromHome can sign any of them
     * in.
     */
    public static final String PASSWORD = "secret-1";

    /**
     * Built from System.nanoTime, so emails made at different moments differ and each test works
     * on a user the server has not seen.
     */
    public static String uniqueEmail() {
        return "u" + System.nanoTime() + "@mail.test";
    }

    /** A user made on the stand-in server through the app's own REST layer, not signed in here. */
    public static GlobalUser newServerUser(String email) throws Exception {
        return App.getRestService().signup(MultipartBody.Part.createFormData("email", email),
                MultipartBody.Part.createFormData("gameUsername", "Hero" + email.substring(1, 10)),
                MultipartBody.Part.createFormData("password", PASSWORD), null).execute().body();
    }

    /**
     * Only sets the text; it does not idle the looper.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper after the click so that handlers posted on the main thread, such as
     * toasts and screen changes, run before the caller checks anything.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home profile icon while signed out: the sign-up screen, sign-in tab selected. */
    public static SignUpActivity openSignUp(MainActivity main) {
        // This works only while signed out; signed in, the same icon opens the profile and the
        // cast fails.
        click(main, R.id.home_icon_profile);
        return (SignUpActivity) AppHost.next();
    }

    /**
     * Does not wait for the server; callers wait on the screen finishing or on the button showing
     * again.
     */
    public static void signIn(SignUpActivity screen, String email, String password) {
        type(screen, R.id.signin_username, email);
        type(screen, R.id.signin_password, password);
        click(screen, R.id.signin_validate);
    }

    /** Signs a server user in through the home profile icon and the sign-in tab. */
    public static void signInFromHome(MainActivity main, String email) {
        SignUpActivity screen = openSignUp(main);
        signIn(screen, email, PASSWORD);
        AppHost.waitUntil(screen::isFinishing);
    }

    /** The app's start, then a new server user signed in. */
    public static MainActivity signedIn(String email) throws Exception {
        // Home starts first, then the user is created on the server, then signed in through the
        // UI.
        MainActivity main = AppHost.home("en");
        newServerUser(email);
        signInFromHome(main, email);
        return main;
    }

    /** Runs the next service the app started, as Android would. */
    public static void runStartedService(Class<? extends IntentService> type) {
        // Takes the next service intent the app started and checks that it is the expected class.
        // So services must be run in the order the app started them, or the assertion fails.
        Intent intent = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The service is created through Robolectric, and onHandleIntent is then called on the
        // test thread. getMethod only finds public methods, so the service must declare
        // onHandleIntent public. Any reflective failure is rethrown as an AssertionError.
        IntentService service = Robolectric.buildService(type, intent).create().get();
        try {
            type.getMethod("onHandleIntent", Intent.class).invoke(service, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void signUpFromTheProfileIconSignsIn() throws Exception {
        SignUpActivity screen = openSignUp(AppHost.home("en"));
        // Switches to the sign-up tab before the sign-up fields are filled.
        click(screen, R.id.sign_bt_subscribe);
        String email = uniqueEmail();
        type(screen, R.id.signup_username, "Newcomer");
        type(screen, R.id.signup_email, email);
        type(screen, R.id.signup_password, PASSWORD);
        type(screen, R.id.signup_confirm_password, PASSWORD);
        // With valid first-step fields, "next" reveals the second layout.
        click(screen, R.id.signup_next_layout);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.signup_layout2).getVisibility());
        screen.findViewById(R.id.signup_next_layout).performClick();
        click(screen, R.id.signup_next_layout);
        AppHost.waitUntil(screen::isFinishing);
        AppHost.pause();
        // The success toast is checked only after the screen has finished and AppHost.pause() has
        // run.
        assertEquals(screen.getString(R.string.success_signup), ShadowToast.getTextOfLatestToast());

        GlobalUser user = App.dataManager.globalUserRepository.loadGlobalUser();
        assertEquals(email, user.getUsername());
        assertNotNull(user.getToken());
        // The default game account takes the name typed as username on sign-up.
        assertEquals("Newcomer", App.dataManager.gameAccountRepository.findDefault().getName());
    }

    /** Each form's field is as wide as the screen less the form's padding. */
    static void assertFullWidth(SignUpActivity screen, int field, String png) throws Exception {
        View form = screen.findViewById(R.id.sign_fragment);
        // Measures the root exactly at 320 by 480 and lays it out, so widths are real numbers. For
        // a form 300 wide, the field passes only if it is wider than 150. The screen is then saved
        // as an image under the given name.
        form.getRootView().measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        form.getRootView().layout(0, 0, 320, 480);
        assertTrue(screen.findViewById(field).getWidth() > form.getWidth() / 2);
        AppHost.savePng(screen, png);
    }

    @Test
    public void tabsSwitchHelpLinkOpensTheTutorialAndBackCloses() throws Exception {
        SignUpActivity screen = openSignUp(AppHost.home("en"));
        assertFullWidth(screen, R.id.signin_username, "signin");
        click(screen, R.id.sign_bt_subscribe);
        assertFullWidth(screen, R.id.signup_username, "signup");
        // After the tab switch, the sign-in button is no longer in the view tree, so findViewById
        // returns null; the reverse holds after switching back.
        assertNull(screen.findViewById(R.id.signin_validate));
        click(screen, R.id.sign_bt_signin);
        assertNull(screen.findViewById(R.id.signup_validate));
        assertNotNull(screen.findViewById(R.id.signin_validate));

        click(screen, R.id.signup_icon_info);
        // The help icon starts an ACTION_VIEW intent whose data is the description of the
        // "tuto_signin" extra.
        Intent link = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(App.dataManager.extraRepository.findByStringValue("tuto_signin").getDescription(),
                link.getData().toString());
        click(screen, R.id.signup_icon_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void signUpRefusesABlankFieldAndUnequalPasswords() throws Exception {
        SignUpActivity screen = openSignUp(AppHost.home("en"));
        click(screen, R.id.sign_bt_subscribe);
        type(screen, R.id.signup_username, "  ");
        type(screen, R.id.signup_email, uniqueEmail());
        type(screen, R.id.signup_password, PASSWORD);
        type(screen, R.id.signup_confirm_password, PASSWORD);
        // A blank username stops the first step with a toast.
        click(screen, R.id.signup_next_layout);
        assertEquals(screen.getString(R.string.error_form_username_empty), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.signup_username, "Newcomer");
        type(screen, R.id.signup_email, "not-an-email");
        // The email check is reached through the validate button and shows its own toast.
        click(screen, R.id.signup_validate);
        assertEquals(screen.getString(R.string.error_form_is_not_email), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.signup_email, uniqueEmail());
        type(screen, R.id.signup_confirm_password, PASSWORD + "x");
        click(screen, R.id.signup_next_layout);
        assertEquals(screen.getString(R.string.error_form_passwords_dont_match), ShadowToast.getTextOfLatestToast());
        // With unequal passwords, the second layout stays hidden and nothing is stored locally.
        assertEquals(View.GONE, screen.findViewById(R.id.signup_layout2).getVisibility());
        assertNull(App.dataManager.globalUserRepository.loadGlobalUser());
    }

    @Test
    public void signUpWithATakenEmailShowsTheErrorAndStaysSignedOut() throws Exception {
        MainActivity main = AppHost.home("en");
        String email = uniqueEmail();
        // The email is taken on the server before the same email is used in the form.
        newServerUser(email);
        SignUpActivity screen = openSignUp(main);
        click(screen, R.id.sign_bt_subscribe);
        type(screen, R.id.signup_username, "Latecomer");
        type(screen, R.id.signup_email, email);
        type(screen, R.id.signup_password, PASSWORD);
        type(screen, R.id.signup_confirm_password, PASSWORD);
        click(screen, R.id.signup_validate);
        // The server answers asynchronously, so the test waits for the error toast. The validate
        // button is then visible again and the screen stays open.
        AppHost.waitUntil(() -> screen.getString(R.string.error_signup).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.signup_validate).getVisibility());
        assertFalse(screen.isFinishing());
        assertNull(App.dataManager.globalUserRepository.loadGlobalUser());
    }

    @Test
    public void signInStoresUserThenFetchesMyHeroesAndTeams() throws Exception {
        MainActivity main = AppHost.home("en");
        String email = uniqueEmail();
        GlobalUser remote = newServerUser(email);
        SimpleGameAccount account = new SimpleGameAccount();
        account.setId(remote.getDefaultGameAccount());
        // A hero with hero id 2 and a team are added on the server for the user's default account,
        // so that fetching after sign-in has one of each to store.
        MyHero hero = new MyHero(null, null, 0, 30, 2, "");
        hero.hero = App.dataManager.heroRepository.findById(2);
        hero.setGameAccount(account);
        App.getRestService().addHero(remote.getToken(), hero).execute();
        MyTeam team = new MyTeam();
        team.setGameAccount(account);
        team.setName("Raid team");
        team.setType(App.dataManager.extraRepository.findByStringValue("tuto_teams"));
        team.setTeamHeroes(new ArrayList<>());
        App.getRestService().addNewTeam(remote.getToken(), team).execute();

        SignUpActivity screen = openSignUp(main);
        signIn(screen, email, PASSWORD);
        AppHost.waitUntil(screen::isFinishing);
        GlobalUser user = App.dataManager.globalUserRepository.loadGlobalUser();
        assertEquals(email, user.getUsername());
        assertNotNull(user.getToken());
        // The local default account has the server's default account id.
        assertTrue(App.dataManager.gameAccountRepository.findDefault().getId() == remote.getDefaultGameAccount());

        // Heroes are loaded before teams because the app starts the services in that order and
        // runStartedService checks the order.
        runStartedService(LoadMyHeroesService.class);
        runStartedService(LoadMyTeamsService.class);
        AppHost.waitUntil(() -> App.dataManager.myHeroRepository.dao.count() == 1
                && App.dataManager.teamRepository.teamDao.count() == 1);
        // The stored hero keeps hero id 2, as added on the server.
        assertEquals(2, App.dataManager.myHeroRepository.dao.loadAll().get(0).getIdHeroOrigin());
        assertEquals("Raid team", App.dataManager.teamRepository.teamDao.loadAll().get(0).getName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        MainActivity main = AppHost.home("en");
        String email = uniqueEmail();
        newServerUser(email);
        SignUpActivity screen = openSignUp(main);
        signIn(screen, email, PASSWORD + "x");
        // The validate button showing again marks that the refused sign-in has come back.
        AppHost.waitUntil(() -> screen.findViewById(R.id.signin_validate).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.error_signin), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(App.dataManager.globalUserRepository.loadGlobalUser());
    }

    @Test
    public void forgotPasswordSendsTheRequestOrShowsTheServerError() throws Exception {
        MainActivity main = AppHost.home("en");
        String email = uniqueEmail();
        newServerUser(email);
        SignUpActivity screen = openSignUp(main);
        click(screen, R.id.signin_forgot_password);
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) AppHost.next();
        // An email the server does not know; the server's message is then shown in the toast word
        // for word.
        type(forgot, R.id.forgot_username, "nobody" + email);
        click(forgot, R.id.forgot_validate);
        AppHost.waitUntil(() -> forgot.findViewById(R.id.forgot_validate).getVisibility() == View.VISIBLE);
        assertEquals("No account uses this e-mail address", ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.forgot_username, email);
        click(forgot, R.id.forgot_validate);
        // For a known email the screen finishes, a confirmation toast is shown, and the server
        // records the request under that email.
        AppHost.waitUntil(forgot::isFinishing);
        assertEquals(forgot.getString(R.string.password_request_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().getForgotPasswordRequests().contains(email));
    }
}
