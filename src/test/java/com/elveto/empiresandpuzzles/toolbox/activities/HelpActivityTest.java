/*
 * Tests of the help screen. After the home screen has synced data, the list holds six tutorials
 * and a tap opens the tutorial's page under the test server's base URL. Launched on its own, with
 * no sync run, the screen shows an empty-list toast and sets no adapter.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help from the home's help icon: the tutorial extras of the synced data, a tap opens the tutorial's page. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void helpListsTheTutorialsAndOpensOne() throws Exception {
        MainActivity main = AppHost.home("en");
        main.findViewById(R.id.home_icon_help).performClick();
        HelpActivity help = (HelpActivity) AppHost.next();

        assertEquals(6, help.recyclerView.getAdapter().getItemCount());
        View first = help.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Building teams", ((TextView) first.findViewById(R.id.help_title)).getText().toString());
        first.performClick();
        Intent page = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page URL is the server's base URL followed by "pages/" and the tutorial's key.
        assertEquals(AppHost.server().getBaseUrl() + "pages/tuto_teams", page.getDataString());
    }

    @Test
    public void helpWithoutTutorialsSaysTheListIsEmpty() {
        // AppHost.home is not called here, so no sync has filled the tutorials. That is why the
        // toast appears and the adapter stays null.
        HelpActivity help = AppHost.launch(HelpActivity.class, new Intent(AppHost.app(), HelpActivity.class));
        assertEquals(AppHost.app().getString(R.string.the_list_is_empty), ShadowToast.getTextOfLatestToast());
        assertNull(help.recyclerView.getAdapter());
    }
}
