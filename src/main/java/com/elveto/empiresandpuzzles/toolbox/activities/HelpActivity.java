/*
 * Shows tutorial entries from the Extra table in a vertical RecyclerView and logs a screen view
 * when opened. One greenDAO query picks the rows, which are shown in the reverse of the order the
 * query returns them. When the query finds nothing, a toast reports the empty list and no adapter
 * is attached, so the list stays blank.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.ExtraDao;

import app.helpers.SharedHelpers;
import app.hero.myheroes.ExtraAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.greendao.query.QueryBuilder;

public class HelpActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));

        setContentView(R.layout.activity_help);

		SharedHelpers.logScreenView("Tutos", HelpActivity.class.getName());

        Toolbar toolbar = findViewById(R.id.help_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = findViewById(R.id.help_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Tutorial extras: key starting with "tuto_" and a non-empty description
        QueryBuilder<Extra> builder = App.dataManager.extraRepository.extraDao.queryBuilder();
		// Successive where calls on a greenDAO QueryBuilder are combined with AND. A row must
		// therefore match the prefix pattern and have a description that is neither null nor
		// empty.
		builder.where(ExtraDao.Properties.StringValue.like("tuto_%"));
		builder.where(ExtraDao.Properties.Description.isNotNull());
		builder.where(ExtraDao.Properties.Description.notEq(""));
        // No orderBy is set, so the order reversed below is whatever order the database returns.
        ArrayList<Extra> extras = new ArrayList<>(builder.list());
        if(extras.isEmpty()) {
            Toast.makeText(this, getString(R.string.the_list_is_empty), Toast.LENGTH_LONG).show();
        } else {
            Collections.reverse(extras);
            recyclerView.setAdapter(new ExtraAdapter(this, extras));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up button simply finishes this screen.
        if (item.getItemId() == android.R.id.home) {
            HelpActivity.this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
