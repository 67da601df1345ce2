/*
 * Shows the user's own heroes in a grid, taking them from the local hero repository or, when that
 * store is empty, downloading them through the game API, saving them and then reading them back
 * locally. loadLocalHeroes fills allHeroes (every stored hero) and heroes (the list on screen) and
 * builds the adapter; the filter screen's result and the search box both swap the adapter's list
 * for a subset of allHeroes. The menu also offers a refresh download, a grid column picker and an
 * export screen limited to VIP users. Non-VIP users get a banner ad.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.HeroesExportActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;

import app.helpers.SharedHelpers;
import app.hero.myheroes.MyHeroAdapter;
import app.hero.sort.HeroFilterSorter;
import app.ui.actions.DismissDialogListener;
import app.ui.actions.HeroComparator;
import app.ui.actions.MyHeroesAppLinkClickListener;
import app.ui.actions.MyHeroesFilterClickListener;
import app.ui.actions.MyHeroesGridListener;
import app.ui.actions.MyHeroesSearchCloseListener;
import app.ui.actions.MySpanSaveListener;
import app.tutorial.TutorialDialog;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields are public, and the fragment itself is handed to the menu and search listener classes
 * and to showLoadError.
 */
public class MyHeroesFragment extends Fragment {

    public RecyclerView heroesRecycler;
    public ProgressBar progressBar;
    public LinearLayout helpLayout;
    public MyHeroAdapter heroesAdapter;
    public SearchView.OnQueryTextListener queryListener;
    // used for filtering (keep a list of all heroes available)
    public ArrayList<MyHero> allHeroes, heroes;
    public FilterModel filterModel;
    public FragmentActivity activity;
    public TextView countText;
    /**
     * Stays null until onCreateOptionsMenu finds the search action view.
     */
    public SearchView searchView = null;
    /**
     * Holds the column count read from AppUtils.getMyHeroesSpan when the grid dialog opens, and is
     * used to preselect that count in the dialog.
     */
    public int gridColumns = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        SharedHelpers.logScreenView("my_heroes", getClass().getSimpleName());
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myheroes, container, false);
    }

    /**
     * Compared with the stored hero count: zero means nothing has been saved locally yet.
     */
    public static final int defaultValue = 0;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        progressBar = v.findViewById(R.id.myheroes_progress);
        countText = v.findViewById(R.id.myheroes_count);
        heroesRecycler = v.findViewById(R.id.myheroes_recycler);
        helpLayout = v.findViewById(R.id.myheroes_help);

        // An empty local store starts a download. Otherwise the stored heroes are shown without
        // touching the network.
        if (App.dataManager.myHeroRepository.dao.count() == defaultValue) {
            if (AppUtils.isNetworkAvailable(activity)) {
                fetchHeroes();
            } else {
                // With no stored heroes and no network, only a toast is shown and no load is
                // started.
                Toast.makeText(activity,
                        getString(R.string.please_connect_to_update_your_heroes),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            loadLocalHeroes();
        }

        AdView adView = v.findViewById(R.id.myheroes_adView);
        boolean isPrimeUser = App.dataManager.globalUserRepository.isVip();
        // VIP users get no ads SDK initialization and no ad request.
        if (isPrimeUser) {
            adView.setVisibility(View.GONE);
        } else {
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                    // nothing to do once the ads SDK is initialized
                }
            });
            // The banner's visibility follows the load result: hidden on failure, shown once an ad
            // arrives.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            adView.loadAd(request);
        }
    }

    /**
     * The anonymous task keeps a reference to the fragment. Exceptions in onPostExecute are caught
     * and passed to FirebaseCrashlytics.recordException.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadLocalHeroes() {
        // onPreExecute and onPostExecute run on the main thread and doInBackground runs on a
        // worker thread, so the repository reads stay off the UI thread while the view changes
        // stay on it.
        new AsyncTask<Void, Void, ArrayList<MyHero>>() {
            @Override
            protected void onPreExecute() { super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
                countText.setVisibility(View.INVISIBLE);
                heroesRecycler.setVisibility(View.INVISIBLE);
            }

            @Override
            protected ArrayList<MyHero> doInBackground(Void... params) {
                // Each MyHero gets its base hero attached by getIdHeroOrigin. The search filter
                // later reads myHero.hero.getName(), so it depends on this step.
                ArrayList<MyHero> loaded = App.dataManager.myHeroRepository.loadAllByLevelDesc();
                for (MyHero myHero : loaded) {
                    myHero.hero = (App.dataManager.heroRepository.findById(myHero.getIdHeroOrigin()));
                }
                // heroes is a copy, so the sort and reverse below reorder only the displayed list
                // and leave allHeroes in the repository's level-descending order.
                allHeroes = loaded;
                heroes = new ArrayList<>(allHeroes);
                // Reversing after sorting gives the opposite of HeroComparator's order: if the
                // comparator puts A before B, B is shown first.
                Collections.sort(heroes, HeroComparator.INSTANCE);
                Collections.reverse(heroes);
                return heroes;
            }

            @Override
            protected void onPostExecute(ArrayList<MyHero> heroes) {
                super.onPostExecute(heroes);
                try {
                    // The span is read again on every load, so a column count saved through the
                    // grid dialog takes effect on the next load.
                    heroesRecycler.setLayoutManager(new GridLayoutManager(activity, AppUtils.getMyHeroesSpan(activity)));
                    heroesAdapter = new MyHeroAdapter(activity, heroes, allHeroes, countText);
                    heroesRecycler.setAdapter(heroesAdapter);
                    progressBar.setVisibility(View.GONE);
                    countText.setVisibility(View.VISIBLE);
                    heroesRecycler.setVisibility(View.VISIBLE);
                    // Both numbers are the full list size because no filter is applied here, e.g.
                    // 37 stored heroes give "37/37" followed by the localized word.
                    countText.setText(String.format(Locale.getDefault(), "%s/%s %s",
                            heroes.size(), heroes.size(), getString(R.string.heroes)));

                    // Help is shown only when there are no heroes and the add-heroes tutorial flag
                    // is set.
                    boolean shouldShowHelp = heroes.isEmpty() && App.dataManager.extraRepository.hasAddHeroesTutorial();
                    helpLayout.setVisibility(shouldShowHelp ? View.VISIBLE : View.GONE);
                    helpLayout.setOnClickListener(new MyHeroesAppLinkClickListener(MyHeroesFragment.this));
                    new TutorialDialog(activity, "tuto_remove");
                } catch (Exception e) { FirebaseCrashlytics.getInstance().recordException(e); }
            }
        }.execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12345 is the request code used when the filter screen is started from the menu. A
        // cancelled result or missing intent leaves the current list untouched.
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK && data != null) {
            filterModel = (FilterModel) data.getSerializableExtra("filter");
            HeroFilterSorter sorter = new HeroFilterSorter(filterModel);

            // Filtering works on a copy, so allHeroes stays complete for later filters and
            // searches.
            ArrayList<MyHero> filtered = new ArrayList<>(allHeroes);
            sorter.filterAndSort(filtered);

            heroes = filtered;
            // The adapter's list is replaced in place, and notifyDataSetChanged redraws the grid.
            heroesAdapter.heroes = heroes;
            heroesAdapter.notifyDataSetChanged();
            // Shows filtered over total, e.g. 12 matches out of 80 stored gives "12/80".
            countText.setText(String.format(Locale.getDefault(), "%s/%s %s",
                    heroes.size(), allHeroes.size(), getString(R.string.heroes)));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.my_heroes_menu, menu);

        MenuItem sendMenuItem = menu.findItem(R.id.menu_my_heroes_send);
        if (sendMenuItem != null) {
            // The export item is shown only to VIP users. The click handler checks VIP status
            // again.
            sendMenuItem.setVisible(App.dataManager.globalUserRepository.isVip());
        }

        MenuItem menuItem = menu.findItem(R.id.menu_my_heroes_search);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        // The search setup needs both the action view item and the system SearchManager; without
        // either, the search view is left unconfigured.
        if (menuItem == null || searchManager == null)
            return;
        this.searchView = (SearchView) menuItem.getActionView();
        // The text field inside the platform SearchView is looked up by its framework id name so
        // its text and hint colours can be set.
        int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        EditText textView = searchView.findViewById(id);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setHintTextColor(getResources().getColor(R.color.grey_very_light));

        int searchImgId = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_button", null, null);
        ImageView v = searchView.findViewById(searchImgId);
        v.setImageResource(R.drawable.search);
        if (searchView != null) {
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
            // The search click and close listeners receive the fragment and the menu.
            searchView.setOnSearchClickListener(new MyHeroesFilterClickListener(this, menu));
            searchView.setOnCloseListener(new MyHeroesSearchCloseListener(this, menu));
            this.queryListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting only collapses and unfocuses the search view; the list is already
                    // filtered as the user types.
                    searchView.setIconified(true);
                    searchView.clearFocus();
                    menuItem.collapseActionView();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Non-blank text filters the current list. Blank text, e.g. after clearing the
                    // box, reloads from the repository, which rebuilds the adapter and resets the
                    // count.
                    if (newText.trim().length() > 0) {
                        ArrayList<MyHero> found = new ArrayList<>();
                        // Before the first load finishes allHeroes is null, and typing changes
                        // nothing.
                        if (allHeroes != null) {
                            for (MyHero myHero : allHeroes) {
                                // Case-insensitive substring match on the hero name: "ar" matches
                                // any name containing "Ar" or "AR". The count text is not updated
                                // by search.
                                if (myHero.hero.getName().toLowerCase().contains(newText.toLowerCase())) {
                                    found.add(myHero);
                                }
                            }
                            heroesAdapter.heroes = found;
                            heroesAdapter.notifyDataSetChanged();
                        }
                    } else {
                        loadLocalHeroes();
                    }

                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryListener);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_my_heroes_search:
                // Returning false lets the SearchView action item handle the tap itself.
                return false;
            case R.id.menu_my_heroes_filter:
                Intent intent = new Intent(activity, FilterHeroesActivity.class);
                intent.putExtra("filter", filterModel);
                // The chosen filter comes back through onActivityResult with the same request
                // code.
                startActivityForResult(intent, 12345);
                return true;
            case R.id.menu_my_heroes_send:
                if (!App.dataManager.globalUserRepository.isVip())
                    break;
                SharedHelpers.logEvent("share_heroes_image");
                // The export screen opens only once at least one hero has been loaded.
                if (allHeroes != null && !allHeroes.isEmpty()) {
                    startActivity(new Intent(activity, HeroesExportActivity.class));
                }
                break;
            case R.id.menu_my_heroes_refresh:
                if (AppUtils.isNetworkAvailable(activity)) {
                    fetchHeroes();
                } else {
                    Toast.makeText(activity, getString(R.string.not_connected),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.menu_my_heroes_grid:
                this.gridColumns = AppUtils.getMyHeroesSpan(activity);
                final CharSequence[] items = {"2", "3", "4", "5"};
                // Index 2 is "4", used when the saved span is not one of the offered values. For
                // example, a saved span of 3 selects index 1.
                int selected = 2;
                for (int i = 0; i < items.length; i++) {
                    CharSequence item1 = items[i];
                    // The int is turned into a string so it can be compared with the CharSequence
                    // options.
                    if (item1.equals(new StringBuilder("").append(this.gridColumns).toString())) {
                        selected = i;
                        break;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.please_choose_one_the_options_below))
                        .setPositiveButton(R.string.validate,
                                new MySpanSaveListener(this))
                        .setNegativeButton(R.string.cancel,
                                DismissDialogListener.INSTANCE);

                // MyHeroesGridListener receives the option array to read the tapped value, and
                // MySpanSaveListener handles the validate button.
                builder.setSingleChoiceItems(items,
                        selected,
                        new MyHeroesGridListener(this, items));
                builder.show();
                break;
        }

        // Only the send, refresh and grid cases and unmatched ids reach this line, because the
        // search and filter cases return earlier. The method returns false even after handling an
        // item.
        searchView.setOnQueryTextListener(queryListener);
        return false;
    }

    /**
     * Static so network callbacks can reset the UI after a failed load: it hides the progress bar,
     * count and help, and shows the recycler. Exceptions are caught, e.g. from getString when the
     * fragment is no longer attached.
     */
    public static void showLoadError(MyHeroesFragment source) {
        try {
            Toast.makeText(source.activity,
                    source.getString(R.string.error_loading_myheroes),
                    Toast.LENGTH_LONG).show();
            source.progressBar.setVisibility(View.INVISIBLE);
            source.countText.setVisibility(View.GONE);
            source.heroesRecycler.setVisibility(View.VISIBLE);
            source.helpLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Hides the list and count behind the progress bar, then enqueues the hero request. On success
     * the response replaces all stored heroes and loadLocalHeroes redraws from the store.
     */
    public final void fetchHeroes() {
        progressBar.setVisibility(View.VISIBLE);
        heroesRecycler.setVisibility(View.GONE);
        countText.setVisibility(View.GONE);

        com.elveto.empiresandpuzzles.toolbox.App.getGameApi().loadHeroes(new Callback<ArrayList<MyHero>>() {
            @Override
            public void onResponse(Call<ArrayList<MyHero>> call, Response<ArrayList<MyHero>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The store is replaced before reloading so the grid reads back exactly
                        // what was downloaded. An exception in either step is recorded and
                        // reported through showLoadError.
                        App.dataManager.myHeroRepository.replaceAll(response.body());
                        loadLocalHeroes();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        showLoadError(MyHeroesFragment.this);
                    }
                } else {
                    // A non-successful HTTP status or an empty body is treated as a load error,
                    // and the local store is left unchanged.
                    showLoadError(MyHeroesFragment.this);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MyHero>> call, Throwable t) {
                // Called when the request could not complete at all, e.g. with no connection.
                showLoadError(MyHeroesFragment.this);
            }
        });
    }
}
