/*
 * Exercises hero sharing requests between accounts on AppHost's fake server, switching the
 * signed-in user inside one MainActivity. Setup goes straight through App.getRestService to make a
 * deck shareable, add heroes and create requests, while checks go through the sharing screen. That
 * screen has a sent tab at position 0 and a received tab at position 1, each a RequestsFragment
 * whose RecyclerView loads asynchronously, plus the new request form reached from the sent tab.
 * The tab helper waits for both the page fragment and a list of the stated size, so each caller
 * must give the count the server will return.
 */
package com.elveto.empiresandpuzzles.toolbox.miremex;

import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.click;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.newServerUser;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.runStartedService;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.signInFromHome;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.type;
import static com.elveto.empiresandpuzzles.toolbox.signin.SignInTest.uniqueEmail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.miremex.fragments.NewRequestFragment;
import com.elveto.empiresandpuzzles.toolbox.miremex.fragments.SharingFragment;
import com.elveto.empiresandpuzzles.toolbox.network.params.ShareRequest;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.params.UpdateGameAccount;
import com.elveto.empiresandpuzzles.toolbox.profile.ProfileTest;
import com.elveto.empiresandpuzzles.toolbox.services.LoadMyHeroesService;
import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;

import app.share.requests.RequestsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: hero sharing requests, from the home tile home_go_share, between two server users. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

    static SimpleGameAccount account(GlobalUser user) {
        // Only the id is filled in, the user's default game account, which is all the request and
        // hero calls here need.
        SimpleGameAccount account = new SimpleGameAccount();
        account.setId(user.getDefaultGameAccount());
        return account;
    }

    static String accountName(GlobalUser user) {
        // The first game account's name doubles as the search text in the form and as the name
        // shown in request rows.
        return user.getGameAccounts().get(0).getName();
    }

    /** The user's default account shares its deck and holds one hero of each given catalogue id. */
    static void shareDeck(GlobalUser user, int... heroIds) throws Exception {
        UpdateGameAccount update = new UpdateGameAccount();
        update.setId(user.getDefaultGameAccount());
        // The deck is made shareable before the heroes are added, so the reply screen can later
        // list them.
        update.setAcceptShareableDeck(true);
        App.getRestService().updateGameAccount(user.getToken(), update).execute();
        for (int id : heroIds) {
            MyHero hero = new MyHero(null, null, 0, 40, 3, "");
            // Each hero is tied to its catalogue entry by id and to the user's account before the
            // server call.
            hero.hero = App.dataManager.heroRepository.findById(id);
            hero.setGameAccount(account(user));
            App.getRestService().addHero(user.getToken(), hero).execute();
        }
    }

    static void request(GlobalUser from, GlobalUser to, String question) throws Exception {
        ShareRequest request = new ShareRequest();
        request.setSender(account(from));
        request.setReciever(account(to));
        request.setQuestion(question);
        // Asserting success makes a refused request fail here, in setup, rather than in a later
        // screen check.
        assertTrue(App.getRestService().createsharerequest(from.getToken(), request).execute().isSuccessful());
    }

    static Fragment current(MainActivity main) {
        // The screen on display is the first child fragment of the nav host, where the home tiles
        // navigate to.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
    }

    static SharingFragment openSharing(MainActivity main) {
        click(main, R.id.home_go_share);
        return (SharingFragment) current(main);
    }

    /** Selects the tab, then waits for its loaded list of the given size. */
    static RecyclerView tab(MainActivity main, SharingFragment sharing, int position, int size) {
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.sharing_tab_layout))
                .getTabAt(position).select();
        // A tab's page field is set only once the tab has been shown, so the test waits for it
        // before reading it.
        AppHost.waitUntil(() -> (position == 0 ? sharing.sentRequestsFragment : sharing.receivedRequestsFragment) != null);
        RequestsFragment page = position == 0 ? sharing.sentRequestsFragment : sharing.receivedRequestsFragment;
        // Waits for the adapter to hold size items and, when not empty, for row 0 to be bound,
        // since row() reads that holder.
        AppHost.waitUntil(() -> page.recyclerView != null && page.recyclerView.getAdapter() != null
                && page.recyclerView.getAdapter().getItemCount() == size
                && (size == 0 || page.recyclerView.findViewHolderForAdapterPosition(0) != null));
        return page.recyclerView;
    }

    static View row(RecyclerView list, int id) {
        // Only the first row is read; the tests keep one request per list when they look inside a
        // row.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** From a sharing screen back home, log out through the profile, sign another user in. */
    static void switchUser(MainActivity main, String email) {
        // Back first leaves the sharing screen for home, where the profile is opened to log out.
        back(main);
        click(ProfileTest.openProfile(main), R.id.profile_log_out);
        ProfileTest.confirm();
        signInFromHome(main, email);
    }

    /** The sent tab's button: the new request form. */
    static NewRequestFragment openNewRequest(MainActivity main) {
        click(main, R.id.sharing_new_request);
        return (NewRequestFragment) current(main);
    }

    /** The account search, a suggestion picked, the question sent. */
    static void sendRequest(MainActivity main, NewRequestFragment form, String receiver, String question) {
        form.gameAccountInput.setText(receiver);
        // accounts stays null until the server answers the search typed above.
        AppHost.waitUntil(() -> form.adapter.accounts != null);
        // The receiver's name is unique, so exactly one suggestion is expected.
        assertEquals(1, form.adapter.getCount());
        // A tap on the first suggestion: what the drop-down hands the item listener.
        form.gameAccountInput.getOnItemClickListener().onItemClick(null, null, 0, 0);
        type(main, R.id.share_new_request_question, question);
        click(main, R.id.share_new_request_validate);
        // Waits until the validate button is visible again, the point the test takes as the end of
        // the send.
        AppHost.waitUntil(() -> form.validateButton.getVisibility() == View.VISIBLE);
    }

    static void back(MainActivity main) {
        main.onBackPressed();
        // Idling runs the fragment transaction the back press starts before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareTileSignedOutAsksToSignUp() throws Exception {
        MainActivity main = AppHost.home("en");
        click(main, R.id.home_go_share);
        // Signed out, the share tile only shows this prompt, and its positive button opens
        // SignUpActivity.
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.next() instanceof SignUpActivity);
    }

    @Test
    public void refreshReloadsTheVisibleTabAndHelpOpensTheTutorial() throws Exception {
        MainActivity main = AppHost.home("en");
        String email = uniqueEmail();
        GlobalUser user = newServerUser(email);
        signInFromHome(main, email);
        SharingFragment sharing = openSharing(main);
        tab(main, sharing, 1, 0);
        // The request is created behind the screen's back, so the received tab only shows it once
        // refresh reloads the visible tab.
        request(newServerUser(uniqueEmail()), user, "Asked meanwhile");
        shadowOf(main).clickMenuItem(R.id.menu_requests_refresh);
        assertEquals("Asked meanwhile", text(row(tab(main, sharing, 1, 1), R.id.share_received_question)));

        shadowOf(main).clickMenuItem(R.id.menu_requests_help);
        Intent help = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(App.dataManager.extraRepository.getMireMexDescription(), help.getData().toString());
    }

    @Test
    public void newRequestShowsInTheSentTabAndInTheReceiversReceivedTab() throws Exception {
        MainActivity main = AppHost.home("en");
        String senderEmail = uniqueEmail();
        String receiverEmail = uniqueEmail();
        newServerUser(senderEmail);
        GlobalUser receiver = newServerUser(receiverEmail);
        signInFromHome(main, senderEmail);
        SharingFragment sharing = openSharing(main);
        tab(main, sharing, 0, 0);
        // An empty sent tab shows the requests_sent_empty text in the shared empty view.
        assertEquals(main.getString(R.string.requests_sent_empty), text(main.findViewById(R.id.sharing_empty_view)));

        NewRequestFragment form = openNewRequest(main);
        sendRequest(main, form, accountName(receiver), "Who for the raid?");
        assertEquals(main.getString(R.string.request_creation_success), ShadowToast.getTextOfLatestToast());
        // After a successful send the form clears the question and the chosen account, ready for
        // another request.
        assertEquals("", form.questionInput.getText().toString());
        assertNull(form.selectedAccount);

        back(main);
        // The sharing fragment is looked up again after back rather than reused, since the one
        // shown may be a new instance.
        RecyclerView sent = tab(main, sharing = (SharingFragment) current(main), 0, 1);
        assertEquals(accountName(receiver), text(row(sent, R.id.share_sent_receiver)));
        assertEquals("Who for the raid?", text(row(sent, R.id.share_sent_question)));
        // No reply yet, so the sent row hides its heroes area.
        assertEquals(View.GONE, row(sent, R.id.share_sent_layout_heroes).getVisibility());

        switchUser(main, receiverEmail);
        sharing = openSharing(main);
        RecyclerView received = tab(main, sharing, 1, 1);
        assertEquals("Who for the raid?", text(row(received, R.id.share_received_question)));
        // The receiver's row shows its actions while the request is unanswered.
        assertEquals(View.VISIBLE, row(received, R.id.share_received_actions_layout).getVisibility());
    }

    @Test
    public void replyWithTwoHeroesAfterAnEmptyOneShowsInTheSendersSentTab() throws Exception {
        MainActivity main = AppHost.home("en");
        String senderEmail = uniqueEmail();
        String receiverEmail = uniqueEmail();
        GlobalUser sender = newServerUser(senderEmail);
        GlobalUser receiver = newServerUser(receiverEmail);
        // The sender shares a deck of three heroes, catalogue ids 1, 6 and 2.
        shareDeck(sender, 1, 6, 2);
        request(sender, receiver, "Best defence?");
        signInFromHome(main, receiverEmail);
        SharingFragment sharing = openSharing(main);
        RecyclerView received = tab(main, sharing, 1, 1);
        assertEquals(accountName(sender), text(row(received, R.id.share_received_sender)));

        // A reply with no hero leaves the request open to a real answer.
        row(received, R.id.share_received_answer).performClick();
        // peek keeps the start intent while next() consumes it, so the result below can be
        // delivered to main for that same request.
        Intent asked = shadowOf(AppHost.app()).peekNextStartedActivity();
        ReplyRequestActivity empty = (ReplyRequestActivity) AppHost.next();
        AppHost.waitUntil(() -> empty.heroAdapter != null);
        click(empty, R.id.share_reply_send_answer);
        AppHost.waitUntil(empty::isFinishing);
        // The RESULT_OK result is handed to MainActivity as if the reply screen had returned,
        // which makes it reload the received list.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        AppHost.waitUntil(() -> row(sharing.receivedRequestsFragment.recyclerView, R.id.share_received_actions_layout)
                .getVisibility() == View.VISIBLE);

        row(sharing.receivedRequestsFragment.recyclerView, R.id.share_received_answer).performClick();
        asked = shadowOf(AppHost.app()).peekNextStartedActivity();
        ReplyRequestActivity reply = (ReplyRequestActivity) AppHost.next();
        AppHost.waitUntil(() -> reply.heroAdapter != null);
        // All three deck heroes are listed; ticking redCheck narrows the list to two.
        assertEquals(3, reply.heroAdapter.getItemCount());
        reply.redCheck.setChecked(true);
        assertEquals(2, reply.heroAdapter.getItemCount());
        ViewGroup slots = reply.findViewById(R.id.share_reply_bottomlayout);
        for (int slot = 0; slot < 2; slot++) {
            // Each bottom slot is chosen first, then a long press on the hero at the same position
            // puts that hero into it.
            slots.getChildAt(slot).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            int position = slot;
            AppHost.waitUntil(() -> reply.heroRecycler.findViewHolderForAdapterPosition(position) != null);
            reply.heroRecycler.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        }
        click(reply, R.id.share_reply_send_answer);
        AppHost.waitUntil(reply::isFinishing);
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        // With a real answer sent, the actions of the received row are hidden.
        AppHost.waitUntil(() -> row(sharing.receivedRequestsFragment.recyclerView, R.id.share_received_actions_layout)
                .getVisibility() == View.GONE);

        switchUser(main, senderEmail);
        // Running the service loads the sender's heroes into the local table, 3 rows, before the
        // sent tab is checked.
        runStartedService(LoadMyHeroesService.class);
        AppHost.waitUntil(() -> App.dataManager.myHeroRepository.dao.count() == 3);
        RecyclerView sent = tab(main, openSharing(main), 0, 1);
        assertEquals(View.VISIBLE, row(sent, R.id.share_sent_layout_heroes).getVisibility());
        // The two heroes in the reply make the first two slots clickable; the third stays empty
        // and has no listener.
        assertTrue(row(sent, R.id.share_sent_hero1).hasOnClickListeners());
        assertTrue(row(sent, R.id.share_sent_hero2).hasOnClickListeners());
        assertTrue(!row(sent, R.id.share_sent_hero3).hasOnClickListeners());
    }

    @Test
    public void searchUnderThreeCharactersAsksNothingAndTheWeeklyCapRefuses() throws Exception {
        MainActivity main = AppHost.home("en");
        String senderEmail = uniqueEmail();
        GlobalUser sender = newServerUser(senderEmail);
        GlobalUser receiver = newServerUser(uniqueEmail());
        // Three requests in one week reach the cap, shown as "max_weekly_requests 3" in the form.
        for (int i = 0; i < 3; i++) {
            request(sender, receiver, "Question " + i);
        }
        signInFromHome(main, senderEmail);
        SharingFragment sharing = openSharing(main);
        tab(main, sharing, 0, 3);
        NewRequestFragment form = openNewRequest(main);
        assertEquals(main.getString(R.string.max_weekly_requests) + " 3",
                text(main.findViewById(R.id.share_new_request_gameccount_max)));
        // Two characters are below the three needed, so no search is sent.
        type(main, R.id.share_new_request_gameccount, accountName(receiver).substring(0, 2));
        int toasts = ShadowToast.shownToastCount();
        // The pause lets any stray search or toast happen; accounts stays null and the toast count
        // is unchanged.
        AppHost.pause();
        assertNull(form.adapter.accounts);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A fourth request is refused quietly: no toast, the form keeps both inputs, and the sent
        // tab still lists three.
        sendRequest(main, form, accountName(receiver), "One too many");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("One too many", form.questionInput.getText().toString());
        assertEquals(accountName(receiver), form.gameAccountInput.getText().toString());
        back(main);
        tab(main, (SharingFragment) current(main), 0, 3);
    }
}
