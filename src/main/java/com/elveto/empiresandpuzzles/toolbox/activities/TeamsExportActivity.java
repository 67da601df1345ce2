/*
 * Lets the user page through the stored teams five at a time and share them. onCreate sets up the
 * toolbar and closes the screen if no global user is loaded. It then shows one page radio button
 * for each started block of five teams, attaches a listener to each button and calls
 * selectOption(1). selectOption unchecks all ten buttons, checks the requested one, and refills
 * the recycler view with that page's teams queried from the team DAO. The send menu item appears
 * only when a global user exists, and it posts ShareTeamsRunnable half a second later.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;

import app.database.store.TeamStore;
import app.listeners.ShareTeamsRunnable;
import app.listeners.TeamsExportToggleListener1;
import app.listeners.TeamsExportToggleListener10;
import app.listeners.TeamsExportToggleListener2;
import app.listeners.TeamsExportToggleListener3;
import app.listeners.TeamsExportToggleListener4;
import app.listeners.TeamsExportToggleListener5;
import app.listeners.TeamsExportToggleListener6;
import app.listeners.TeamsExportToggleListener7;
import app.listeners.TeamsExportToggleListener8;
import app.listeners.TeamsExportToggleListener9;
import app.teams.ui.TeamsListAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TeamsExportActivity extends AppCompatActivity
{
  public Toolbar toolbar;
  public NestedScrollView nestedScrollView;

  //**** HEADER - Teams
  public RecyclerView recyclerView;
  public ProgressBar progressBar;
  /**
   * There are ten buttons of five teams each, so only the first 50 teams can be reached through
   * them.
   */
  public RadioButton checkboxPage1, checkboxPage2, checkboxPage3, checkboxPage4, checkboxPage5, checkboxPage6, checkboxPage7, checkboxPage8, checkboxPage9, checkboxPage10;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    Window window = this.getWindow();
    // The window is set up before super.onCreate, as in the splash screen.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));

    super.onCreate(savedInstanceState);
    AppUtils.setLanguage(this, AppUtils.getLanguage(this));

    this.setContentView(R.layout.activity_teams_export);

    this.toolbar = findViewById(R.id.toolbar);
    this.setSupportActionBar(this.toolbar);
    if (this.getSupportActionBar() != null)
    {
      this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      this.getSupportActionBar().setDisplayShowHomeEnabled(true);
      this.getSupportActionBar().setTitle(this.getString(R.string.myteams));
    }

    // This returns before any view lookup, so the view fields remain null on this path.
    if (App.dataManager.globalUserRepository.loadGlobalUser() == null)
    {
      this.finish();
      return;
    }

    //*** HEADER
    this.progressBar = findViewById(R.id.export_teams_progress);
    this.recyclerView = findViewById(R.id.export_teams_header_recycler);
    this.nestedScrollView = findViewById(R.id.export_teams_nestedscrollview);

    // Teams header layout
    this.checkboxPage1 = findViewById(R.id.team_selection_checkbox_page1);
    this.checkboxPage2 = findViewById(R.id.team_selection_checkbox_page2);
    this.checkboxPage3 = findViewById(R.id.team_selection_checkbox_page3);
    this.checkboxPage4 = findViewById(R.id.team_selection_checkbox_page4);
    this.checkboxPage5 = findViewById(R.id.team_selection_checkbox_page5);

    this.checkboxPage6 = findViewById(R.id.team_selection_checkbox_page6);
    this.checkboxPage7 = findViewById(R.id.team_selection_checkbox_page7);
    this.checkboxPage8 = findViewById(R.id.team_selection_checkbox_page8);
    this.checkboxPage9 = findViewById(R.id.team_selection_checkbox_page9);
    this.checkboxPage10 = findViewById(R.id.team_selection_checkbox_page10);

    // The DAO count is a long cast to int; it drives which page buttons are shown below.
    int teamsCount = (int)App.dataManager.teamRepository.teamDao.count();

    // Page n is shown when teamsCount > 5 × (n − 1). For 12 teams, only the checks > 5 and > 10
    // pass, so pages 1 to 3 appear; exactly 10 teams shows pages 1 and 2. Page 1 keeps its layout
    // visibility because nothing here changes it.
    this.checkboxPage2.setVisibility(teamsCount > 5 ? View.VISIBLE : View.GONE);
    this.checkboxPage3.setVisibility(teamsCount > 10 ? View.VISIBLE : View.GONE);
    this.checkboxPage4.setVisibility(teamsCount > 15 ? View.VISIBLE : View.GONE);
    this.checkboxPage5.setVisibility(teamsCount > 20 ? View.VISIBLE : View.GONE);

    this.checkboxPage6.setVisibility(teamsCount > 25 ? View.VISIBLE : View.GONE);
    this.checkboxPage7.setVisibility(teamsCount > 30 ? View.VISIBLE : View.GONE);
    this.checkboxPage8.setVisibility(teamsCount > 35 ? View.VISIBLE : View.GONE);
    this.checkboxPage9.setVisibility(teamsCount > 40 ? View.VISIBLE : View.GONE);
    this.checkboxPage10.setVisibility(teamsCount > 45 ? View.VISIBLE : View.GONE);

    // The listeners are attached before selectOption(1), so its setChecked calls also reach them.
    this.checkboxPage1.setOnCheckedChangeListener(new TeamsExportToggleListener1(this));
    this.checkboxPage2.setOnCheckedChangeListener(new TeamsExportToggleListener2(this));
    this.checkboxPage3.setOnCheckedChangeListener(new TeamsExportToggleListener3(this));
    this.checkboxPage4.setOnCheckedChangeListener(new TeamsExportToggleListener4(this));
    this.checkboxPage5.setOnCheckedChangeListener(new TeamsExportToggleListener5(this));

    this.checkboxPage6.setOnCheckedChangeListener(new TeamsExportToggleListener6(this));
    this.checkboxPage7.setOnCheckedChangeListener(new TeamsExportToggleListener7(this));
    this.checkboxPage8.setOnCheckedChangeListener(new TeamsExportToggleListener8(this));
    this.checkboxPage9.setOnCheckedChangeListener(new TeamsExportToggleListener9(this));
    this.checkboxPage10.setOnCheckedChangeListener(new TeamsExportToggleListener10(this));

    this.selectOption(1);
  }

  /**
   * Expects a page number from 1 to 10; any other value leaves every button unchecked, though the
   * query below still runs with the derived offset.
   */
  public final void selectOption(int pageNumber)
  {
    // Clearing every button first leaves exactly one checked after the switch. Listeners fire only
    // for buttons whose checked state actually changes.
    this.checkboxPage1.setChecked(false);
    this.checkboxPage2.setChecked(false);
    this.checkboxPage3.setChecked(false);
    this.checkboxPage4.setChecked(false);
    this.checkboxPage5.setChecked(false);
    this.checkboxPage6.setChecked(false);
    this.checkboxPage7.setChecked(false);
    this.checkboxPage8.setChecked(false);
    this.checkboxPage9.setChecked(false);
    this.checkboxPage10.setChecked(false);

    switch (pageNumber)
    {
      case 1:
        this.checkboxPage1.setChecked(true);
        break;
      case 2:
        this.checkboxPage2.setChecked(true);
        break;
      case 3:
        this.checkboxPage3.setChecked(true);
        break;
      case 4:
        this.checkboxPage4.setChecked(true);
        break;
      case 5:
        this.checkboxPage5.setChecked(true);
        break;
      case 6:
        this.checkboxPage6.setChecked(true);
        break;
      case 7:
        this.checkboxPage7.setChecked(true);
        break;
      case 8:
        this.checkboxPage8.setChecked(true);
        break;
      case 9:
        this.checkboxPage9.setChecked(true);
        break;
      case 10:
        this.checkboxPage10.setChecked(true);
        break;
    }

    // If the query or the adapter setup throws, the previous list and the progress bar's
    // visibility stay as they were.
    try
    {
      TeamStore teamStore = App.dataManager.teamRepository;
      QueryBuilder qb = teamStore.teamDao.queryBuilder();
      // Five teams per page
      qb.offset((pageNumber - 1) * 5);
      qb.limit(5);
      List teams = qb.list();
      // The raw query result is copied into an ArrayList, which is the type the adapter
      // constructor takes here.
      ArrayList teamsList = new ArrayList<>(teams);

      // A new adapter and layout manager are created on each call, replacing the previous page
      // outright.
      TeamsListAdapter adapter = new TeamsListAdapter(this, true, teamsList);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      this.recyclerView.setAdapter(adapter);
      this.recyclerView.setVisibility(View.VISIBLE);

      // The progress bar is hidden only after a page has loaded successfully.
      this.progressBar.setVisibility(View.GONE);
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.export_heroes, menu);

    MenuItem sendMenuItem = menu.findItem(R.id.export_heroes_send);
    if (sendMenuItem != null)
    {
      // Visibility is decided when the menu is built, based on whether a global user is loaded at
      // that moment.
      sendMenuItem.setVisible(App.dataManager.globalUserRepository.loadGlobalUser() != null);
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == R.id.export_heroes_send && App.dataManager.globalUserRepository.loadGlobalUser() != null)
    {
      if (App.dataManager.globalUserRepository.loadGlobalUser() == null)
      {
        return true;
      }

      // The runnable is posted to the recycler view's message queue, so it runs on the main thread
      // 500 ms later and receives this activity.
      this.recyclerView.postDelayed(new ShareTeamsRunnable(this), 500);
    }

    if (item.getItemId() == android.R.id.home)
    {
      // The Up arrow closes this screen rather than navigating to a declared parent.
      this.finish();
    }

    return super.onOptionsItemSelected(item);
  }
}
