/*
 * Lets the user pick one hero color with five radio buttons and shows that color's heroes in a
 * grid grouped by star rating. A menu action exports the grid as a bitmap. Heroes are loaded once
 * in onCreate, ordered by level descending. Each selectColor call stores the color in
 * selectedColor, unchecks the other four buttons and starts a SortHeroesTask. That task shows a
 * progress bar, regroups the loaded list in the background by reading selectedColor, then attaches
 * a new adapter and GridLayoutManager on the main thread. The screen closes at once when no global
 * user is stored.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import app.listeners.BlueExportListener;
import app.listeners.ExportBitmapRunnable;
import app.listeners.ExportGreenListener;
import app.listeners.ExportRedListener;
import app.listeners.HeroComparator;
import app.listeners.HeroesSpanSizeLookup;
import app.listeners.PurpleExportListener;
import app.listeners.YellowExportListener;
import app.hero.myheroes.MyHeroesAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class HeroesExportActivity extends AppCompatActivity {
    public RecyclerView headerRecycler;
    public RadioButton blueRadio, greenRadio, redRadio, purpleRadio, yellowRadio;
    public ProgressBar progressBar;
    public NestedScrollView scrollView;
    public Toolbar toolbar;

    /**
     * Filled once in onCreate and only read afterwards; every color change regroups this list
     * instead of querying the database again.
     */
    public ArrayList<MyHero> heroes;
    /**
     * Read by SortHeroesTask on its background thread and compared with each hero's color string,
     * so values must match those strings exactly.
     */
    public String selectedColor = "blue";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar color is set on the window before super.onCreate and before the layout is
        // inflated.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        super.onCreate(savedInstanceState);
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));

        setContentView(R.layout.activity_heroes_export);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.list_of_my_heroes));
        }

		// Exits before any view lookup when no global user exists, so the view fields stay null
		// for this finished activity.
		if(App.dataManager.globalUserRepository.loadGlobalUser() == null) {
			finish();
			return;
		}

        progressBar = findViewById(R.id.export_heroes_progress);
        headerRecycler = findViewById(R.id.export_heroes_header_recycler);
        scrollView = findViewById(R.id.export_heroes_nestedscrollview);
        blueRadio = findViewById(R.id.hero_selection_checkbox_blue);
        redRadio = findViewById(R.id.hero_selection_checkbox_red);
        greenRadio = findViewById(R.id.hero_selection_checkbox_green);
        yellowRadio = findViewById(R.id.hero_selection_checkbox_yellow);
        purpleRadio = findViewById(R.id.hero_selection_checkbox_purple);

        blueRadio.setOnCheckedChangeListener(new BlueExportListener(this));
        greenRadio.setOnCheckedChangeListener(new ExportGreenListener(this));
        redRadio.setOnCheckedChangeListener(new ExportRedListener(this));
        purpleRadio.setOnCheckedChangeListener(new PurpleExportListener(this));
        yellowRadio.setOnCheckedChangeListener(new YellowExportListener(this));

        heroes = App.dataManager.myHeroRepository.loadAllByLevelDesc();
        // Blue is the starting choice, and selectColor is called directly so the first list gets
        // built here.
        blueRadio.setChecked(true);
        selectColor("blue");
    }

    // Unchecks the other color buttons and reloads the list for the chosen color
    public final void selectColor(String color) {
        selectedColor = color;
        // Any string other than blue, green, red or yellow falls to the last branch, which
        // unchecks every button but purple. For "orange", the task would then filter for heroes
        // whose color is "orange" and produce an empty grid.
        if (selectedColor.equals("blue")) {
            greenRadio.setChecked(false);
            redRadio.setChecked(false);
            yellowRadio.setChecked(false);
            purpleRadio.setChecked(false);
        } else if (selectedColor.equals("green")) {
            blueRadio.setChecked(false);
            redRadio.setChecked(false);
            yellowRadio.setChecked(false);
            purpleRadio.setChecked(false);
        } else if (selectedColor.equals("red")) {
            greenRadio.setChecked(false);
            blueRadio.setChecked(false);
            yellowRadio.setChecked(false);
            purpleRadio.setChecked(false);
        } else if (selectedColor.equals("yellow")) {
            greenRadio.setChecked(false);
            redRadio.setChecked(false);
            blueRadio.setChecked(false);
            purpleRadio.setChecked(false);
        } else {
            greenRadio.setChecked(false);
            redRadio.setChecked(false);
            yellowRadio.setChecked(false);
            blueRadio.setChecked(false);
        }
        // A new task starts on every call, and tasks already running are left to finish.
        new SortHeroesTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.export_heroes, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.export_heroes_send:
                // The export runnable is posted on the grid view itself and runs 500 ms later
                // rather than at once.
                headerRecycler.postDelayed(new ExportBitmapRunnable(this), 500);
                break;
        }
        // Handled items still return the superclass result.
        return super.onOptionsItemSelected(item);
    }

    public class SortHeroesTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.INVISIBLE);
        }

        // Groups the heroes of the selected color by stars, each group followed by an empty separator entry
        @Override
        public Object doInBackground(Object[] objects) {
            ArrayList<MyHero> colorMyHeroesList = new ArrayList<>();
            ArrayList<MyHero> otherMyHeroesList = new ArrayList<>();
            ArrayList<MyHero> fourStarMyHeroesList = new ArrayList<>();
            ArrayList<MyHero> threeStarMyHeroesList = new ArrayList<>();
            for (MyHero h : heroes) {
                if (h.hero.getColor().equals(selectedColor))
                    colorMyHeroesList.add(h);
            }
            Collections.sort(colorMyHeroesList, HeroComparator.INSTANCE);

            // Within each star group, heroes keep the comparator's order, and stars other than 3
            // or 4 go to the first group. Example: blue heroes rated 5, 3, 4 and 5 become [5, 5,
            // separator, 4, separator, 3, separator].
            for (MyHero heroes : colorMyHeroesList) {
                if (heroes.hero.getStars() == 3)
                    threeStarMyHeroesList.add(heroes);
                else if (heroes.hero.getStars() == 4)
                    fourStarMyHeroesList.add(heroes);
                else
                    otherMyHeroesList.add(heroes);
            }
            // An empty group adds no separator, so a color with no heroes yields an empty list and
            // an empty grid.
            ArrayList<MyHero> myHeroes = new ArrayList<>();
            if (!otherMyHeroesList.isEmpty()) {
                myHeroes.addAll(otherMyHeroesList);
                // A MyHero from the no-argument constructor marks the end of each group.
                myHeroes.add(new MyHero());
            }
            if (!fourStarMyHeroesList.isEmpty()) {
                myHeroes.addAll(fourStarMyHeroesList);
                myHeroes.add(new MyHero());
            }
            if (!threeStarMyHeroesList.isEmpty()) {
                myHeroes.addAll(threeStarMyHeroesList);
                myHeroes.add(new MyHero());
            }
            return myHeroes;
        }

        @Override
        public void onPostExecute(Object myHeroes) {
            super.onPostExecute(myHeroes);
            // The cast is unchecked; doInBackground returns an ArrayList of MyHero on every path.
            MyHeroesAdapter adapter = new MyHeroesAdapter(HeroesExportActivity.this,
                    (ArrayList<MyHero>) myHeroes);
            // The span count comes from AppUtils, and the lookup receives both the adapter and
            // that count to decide each item's span.
            int spanSize = AppUtils.getMyHeroesSpan(HeroesExportActivity.this);
            GridLayoutManager layoutManager = new GridLayoutManager(HeroesExportActivity.this, spanSize);
            HeroesSpanSizeLookup sizeLookup = new HeroesSpanSizeLookup(this, adapter, spanSize);
            layoutManager.setSpanSizeLookup(sizeLookup);
            headerRecycler.setLayoutManager(layoutManager);
            headerRecycler.setAdapter(adapter);
            // The grid is shown only after its adapter and layout manager are attached.
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }
}
