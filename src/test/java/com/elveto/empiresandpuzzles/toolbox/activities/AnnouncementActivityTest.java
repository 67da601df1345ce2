/*
 * Robolectric tests of the announcement list and its detail screen, driven through AppHost, which
 * starts the home screen and the test server. The home's start syncs two announcements into the
 * repository, so each test waits for that count before it acts. Later checks read the opened flags
 * back from the DAO. The detail's link handling is tested by calling its WebViewClient directly
 * with a hand-built request, before and after MainActivityTest.resolvable registers a handler for
 * the link's intent.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Announcements from the home's message icon: the list, newest first, and the detail that marks one opened. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    @Test
    public void listOpensTheDetailWhichMarksItOpened() throws Exception {
        MainActivity main = AppHost.home("en");
        // The sync that fills the announcement table runs in the background; without this wait the
        // list could open empty and the count of 2 would fail.
        AppHost.waitUntil(() -> App.dataManager.announcementRepository.dao.count() == 2);
        main.findViewById(R.id.home_icon_message).performClick();
        // The cast holds only if the message icon started AnnouncementActivity; AppHost.next hands
        // back the activity that the click started.
        AnnouncementActivity list = (AnnouncementActivity) AppHost.next();

        RecyclerView rows = list.recyclerView;
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is the unopened special-offer announcement, so its badge must still be visible
        // before it is tapped.
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Support the toolbox", ((TextView) first.findViewById(R.id.announcement_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.announcement_badge).getVisibility());

        first.performClick();
        AnnouncementDetailActivity detail = (AnnouncementDetailActivity) AppHost.next();
        WebView text = detail.findViewById(R.id.announcement_text);
        // The detail renders the announcement body with loadDataWithBaseURL, so the marker is
        // searched in the HTML it loaded.
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains(":SPECIAL_OFFER:"));
        // Id 2 is the announcement behind the first row; opening its detail alone must have stored
        // opened = true.
        Announcement stored = App.dataManager.announcementRepository.dao.load(2L);
        assertTrue(stored.getOpened());
    }

    /** A link in an announcement opens outside the app, or a toast says it can't. */
    @Test
    public void detailLinksOpenOutside() throws Exception {
        // Built in the test with id 9 and opened = false rather than taken from the server, and
        // handed to the detail as the "announcement" extra.
        Announcement a = new Announcement(9L, "Links", "<a href=\"https://example.com/a\">a</a>", false);
        AnnouncementDetailActivity detail = AppHost.launch(AnnouncementDetailActivity.class,
                new Intent(AppHost.app(), AnnouncementDetailActivity.class).putExtra("announcement", a));
        WebView text = detail.findViewById(R.id.announcement_text);
        WebViewClient client = shadowOf(text).getWebViewClient();
        // No handler is registered yet, so the client still reports the URL as handled (true) but
        // shows the toast and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(text, request("https://example.com/a")));
        assertEquals(detail.getString(R.string.cannot_open_the_link), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        // Registering a resolve info for the same VIEW intent gives the link a handler, so the
        // second call starts an activity with that URL.
        MainActivityTest.resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")));
        assertTrue(client.shouldOverrideUrlLoading(text, request("https://example.com/a")));
        assertEquals("https://example.com/a", shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
    }

    /**
     * Minimal WebResourceRequest for shouldOverrideUrlLoading: only getUrl carries test data, and
     * the rest describe a main-frame GET made with a gesture.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }

    /** The opened flags outlive the next refresh from the server; with all opened the badge goes. */
    @Test
    public void openedFlagsAreKeptAndClearTheBadge() throws Exception {
        AppHost.home("en");
        AppHost.waitUntil(() -> App.dataManager.announcementRepository.dao.count() == 2);
        // Launching the detail for every stored announcement marks each one opened, as the first
        // test shows for id 2.
        for (Announcement a : App.dataManager.announcementRepository.dao.loadAll()) {
            AppHost.launch(AnnouncementDetailActivity.class,
                    new Intent(AppHost.app(), AnnouncementDetailActivity.class).putExtra("announcement", a));
        }
        // A fresh MainActivity fetches the announcements from the server again. The special icon
        // turning visible shows that the refresh has reached the UI, and idling the looper runs
        // the work it posted before the badge is read.
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(AppHost.app(), MainActivity.class));
        View special = main.findViewById(R.id.home_icon_special);
        AppHost.waitUntil(() -> special.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.INVISIBLE, main.findViewById(R.id.home_icon_badge).getVisibility());
        // Every flag is still true after the refresh, so the server's copies did not overwrite the
        // local opened state.
        for (Announcement a : App.dataManager.announcementRepository.dao.loadAll()) {
            assertTrue(a.getOpened());
        }
    }
}
