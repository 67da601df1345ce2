/*
 * Shows one announcement, passed in the intent extra "announcement", as HTML in a WebView. It then
 * marks the announcement opened, logs an analytics event keyed by its id and saves it through the
 * announcement DAO. Links tapped in the page go to other apps through ExternalLinkClient instead
 * of loading in place.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;

import app.helpers.SharedHelpers;
import app.util.AppUtils;

public class AnnouncementDetailActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));

        setContentView(R.layout.activity_announcement_detail);

        Toolbar toolbar = findViewById(R.id.announcement_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowHomeEnabled(true);

        WebView webView = findViewById(R.id.announcement_text);

        Announcement announcement = getIntent().getParcelableExtra("announcement");
        // Without the extra, the WebView stays empty and nothing is logged or saved.
        if (announcement != null) {
            webView.setWebViewClient(new ExternalLinkClient());
            // The stored content is loaded as an HTML string in UTF-8 with no base URL.
            webView.loadDataWithBaseURL(null, announcement.getContent(), "text/html", "utf-8", null);
            // The opened flag is set on the unparcelled object and lasts only because the DAO
            // update below writes it back.
            announcement.setOpened(true);
			SharedHelpers.logEvent("ANCMT_" + announcement.getId());
            App.dataManager.announcementRepository.dao.update(announcement);
        }
    }

    // Opens links from the announcement in an external app
    public final class ExternalLinkClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
            // Looks for any activity that can handle the ACTION_VIEW intent before starting it.
            // When none matches, a toast is shown instead of starting an intent with no handler.
            int size = getPackageManager().queryIntentActivities(intent, 0).size();
            boolean canOpen = size > 0;
            if(canOpen)
                startActivity(intent);
            else
                Toast.makeText(AnnouncementDetailActivity.this, getString(R.string.cannot_open_the_link),
						Toast.LENGTH_LONG).show();
            // Returning true keeps the WebView from loading the URL itself in every case,
            // including when no app can open it.
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AnnouncementDetailActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
