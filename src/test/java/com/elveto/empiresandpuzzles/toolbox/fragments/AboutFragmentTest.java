/*
 * Checks that About, opened from the drawer of a French home, sets the toolbar title and loads the
 * French asset page in its WebView.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About from the drawer: the page of the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void aboutShowsThePageOfTheLanguage() throws Exception {
        MainActivity main = AppHost.home("fr");
        MainActivityTest.tap(main, R.id.drawer_about);

        assertEquals(main.getString(R.string.about_us), main.toolbar.getTitle().toString());
        WebView page = main.findViewById(R.id.about_webview);
        // The asset file name carries the language code chosen at home, "fr" here.
        assertEquals("file:///android_asset/about_fr.html", shadowOf(page).getLastLoadedUrl());
    }
}
