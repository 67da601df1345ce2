/*
 * Shows the user's stored teams in a vertical RecyclerView and refreshes them from the game API.
 * onResume chooses between drawing the stored list and fetching. fetchTeams shows the progress
 * bar, loads teams, saves a non-null successful body into the team repository, and ends each
 * callback branch in showTeamsList, with an error toast on a failed response or call. A limit of
 * 50 teams for subscribers and 15 otherwise gates the add button and sets the counter text, and
 * subscription status also decides whether the export menu item is shown.
 */
package com.elveto.empiresandpuzzles.toolbox.teams;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.TeamsExportActivity;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;

import app.helpers.SharedHelpers;

import app.database.store.TeamStore;
import app.teams.ui.TeamsListAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamsListActivity extends AppCompatActivity {

    public static final int initialState = 0;
    public RecyclerView teamsRecycler;
    public ProgressBar progressBar;

    /**
     * Builds a fresh adapter from every stored team on each call, then swaps the progress bar for
     * the list, and the counter shows the stored count against the limit, for example "12/15"
     * without a subscription and "12/50" with one. Exceptions are caught and dropped.
     */
    public final void showTeamsList() {
        try {
            // The adapter's list and the counter each call loadAllTeams separately. The counter's
            // limit follows the same 50/15 rule as the add button.
            TeamsListAdapter teamsAdapter = new TeamsListAdapter(this, false, App.dataManager.teamRepository.loadAllTeams());
            teamsRecycler.setAdapter(teamsAdapter);
            teamsRecycler.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.teams_list_count)).setText(String.format(Locale.getDefault(), "%s/%s", App.dataManager.teamRepository.loadAllTeams().size(), App.dataManager.globalUserRepository.isVip() ? 50 : 15));
        } catch (Exception e) {
        }
    }

    public final void fetchTeams() {
        // The screen stays in this loading state until showTeamsList runs, which is why the path
        // without a default account calls it directly.
        progressBar.setVisibility(View.VISIBLE);
        teamsRecycler.setVisibility(View.GONE);
        if (App.dataManager.gameAccountRepository.findDefault() == null) { showTeamsList(); return; } // loadTeams never calls back then

        App.getGameApi().loadTeams(new Callback<ArrayList<MyTeam>>() {
            @Override
            public void onResponse(Call<ArrayList<MyTeam>> call, Response<ArrayList<MyTeam>> response) {
                // A successful response with a null body saves nothing, and the list is redrawn
                // from whatever the store already holds.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        App.dataManager.teamRepository.saveTeams(response.body());
                    }

                    showTeamsList();
                } else {
                    // On an error status, the toast comes first and the stored teams are then
                    // shown to clear the loading state. Exceptions from either step are dropped.
                    try {
                        Toast.makeText(TeamsListActivity.this, getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                        showTeamsList();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MyTeam>> call, Throwable t) {
                try {
                    Toast.makeText(TeamsListActivity.this, getString(R.string.error_occured), Toast.LENGTH_LONG).show();
                    showTeamsList();
                } catch (Exception e) {
                }
            }
        });
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));
        setContentView(R.layout.activity_teams_list);
        SharedHelpers.logScreenView("team_list", getClass().getSimpleName());

        findViewById(R.id.teams_list_addnewteam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamStore teamStore = App.dataManager.teamRepository;
                boolean subscribed = teamStore.session.globalUserRepository.isVip();
                boolean canAddTeam = false;
                // subscribers may keep up to 50 teams, others up to 15
                if (subscribed) {
                    // For example, a subscriber with 49 teams may add one more, while a
                    // non-subscriber who already has 15 gets the max-teams toast instead of the
                    // add screen.
                    if (teamStore.loadAllTeams().size() < 50) {
                        canAddTeam = true;
                    }
                } else {
                    if (teamStore.loadAllTeams().size() < 15) {
                        canAddTeam = true;
                    }
                }
                if (canAddTeam) {
                    startActivity(new Intent(getApplicationContext(), TeamsAddActivity.class));
                } else {
                    Toast.makeText(TeamsListActivity.this, getString(R.string.error_max_teams_reached), Toast.LENGTH_LONG).show();
                }
            }
        });

        Toolbar toolbar = findViewById(R.id.teams_list_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // teamsRecycler and progressBar are assigned only here, so fetchTeams and showTeamsList
        // depend on onCreate having run. The list is first filled by onResume, which follows
        // onCreate.
        teamsRecycler = findViewById(R.id.teams_list_recycler);
        teamsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ScrollView sv = findViewById(R.id.teams_list_scrollview);
        LinearLayout sc = findViewById(R.id.teams_list_scrollview_child);

        progressBar = findViewById(R.id.teams_list_progress);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.list_teams_menu, menu);

        // The export item is visible only to subscribers. findItem returns null if the inflated
        // menu has no item with that id.
        MenuItem menuItem = menu.findItem(R.id.menu_teams_send);
        if (menuItem != null) {
            menuItem.setVisible(App.dataManager.globalUserRepository.isVip());
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh fetches only when a network is available; offline, it shows a toast and leaves
        // the current list in place.
        if (item.getItemId() == R.id.menu_teams_refresh) {
            if (AppUtils.isNetworkAvailable(TeamsListActivity.this)) {
                fetchTeams();
            } else {
                Toast.makeText(TeamsListActivity.this, getString(R.string.not_connected), Toast.LENGTH_LONG).show();
            }
        }

        // Export opens TeamsExportActivity only for subscribers, matching the visibility set in
        // onCreateOptionsMenu.
        if (item.getItemId() == R.id.menu_teams_send && App.dataManager.globalUserRepository.isVip()) {
            if (!App.dataManager.globalUserRepository.isVip()) {
                return true;
            }

            Intent toExport = new Intent(this, TeamsExportActivity.class);
            startActivity(toExport);
        }


        // The toolbar's up arrow arrives as android.R.id.home and closes this screen. The three id
        // checks are independent, and every item still reaches the superclass call below.
        if (item.getItemId() == android.R.id.home ) finish();

        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty store triggers a fetch when online. Offline, only a toast is shown and the list is
     * left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (App.dataManager.teamRepository.loadAllTeams().isEmpty()) {
            if (AppUtils.isNetworkAvailable(this)) {
                fetchTeams();
            } else {
                Toast.makeText(this, getString(R.string.please_connect_to_update_your_teams), Toast.LENGTH_LONG).show();
            }

        } else {
            // A non-empty store is shown without fetching, so each return to this screen rebuilds
            // the adapter from local data only.
            showTeamsList();
        }
    }
}
