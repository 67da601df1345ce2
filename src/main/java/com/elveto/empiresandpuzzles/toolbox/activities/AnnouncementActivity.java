/*
 * Lists the stored announcements in a vertical RecyclerView. A fresh adapter is built from the
 * database on every resume, so changes show on return, such as an announcement marked opened on
 * the detail screen.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Announcement;

import app.hero.myheroes.AnnouncementAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class AnnouncementActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));

        setContentView(R.layout.activity_announcement);

        Toolbar toolbar = findViewById(R.id.announcement_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = findViewById(R.id.announcement_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up button closes this screen by finishing it rather than navigating to a
        // parent activity.
        if (item.getItemId() == android.R.id.home) {
            AnnouncementActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Newest announcements first
        ArrayList<Announcement> announcements = new ArrayList<>(App.dataManager.announcementRepository.dao.loadAll());
        Collections.reverse(announcements);
        recyclerView.setAdapter(new AnnouncementAdapter(this, announcements));
    }
}
