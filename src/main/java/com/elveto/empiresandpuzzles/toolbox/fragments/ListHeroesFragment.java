/*
 * Shows the heroes in a two-column grid and narrows the list either by a name search in the action
 * bar or by a filter chosen on FilterHeroesActivity. The activity captured in onCreate and the
 * RecyclerView found in onViewCreated must both exist before loadHeroes runs. Search, the filter
 * result and loadHeroes share the heroes list, the adapter and filterModel. Search and the filter
 * result swap the adapter's list in place, while loadHeroes builds a new adapter and resets the
 * filter. After the view is built, a delayed ListHeroesRefreshTask is posted and the ad banner is
 * set up.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;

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
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.HeroDao;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;

import app.helpers.SharedHelpers;
import app.hero.myheroes.HeroListAdapter;
import app.database.store.HeroStore;
import app.hero.sort.HeroFilter;
import app.tutorial.TutorialDialog;
import app.ui.actions.ListHeroesCloseListener;
import app.ui.actions.ListHeroesFilterClickListener;
import app.ui.actions.ListHeroesRefreshTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ListHeroesFragment extends Fragment {

    public RecyclerView recyclerView;
    public static final int defaultPosition = 0;
    /**
     * Sent to FilterHeroesActivity and taken back from it. It is replaced by a fresh model with
     * order type 10 on every loadHeroes call, and by the returned filter only after that filter
     * has run without throwing.
     */
    public FilterModel filterModel;
    /**
     * Kept in a field so onOptionsItemSelected can attach the same listener to searchView again.
     */
    public android.widget.SearchView.OnQueryTextListener queryTextListener;
    /**
     * Stays null until onCreateOptionsMenu finds the search action view.
     */
    public android.widget.SearchView searchView = null;

    /**
     * Captured in onCreate and used as the context for the adapter, tutorial dialogs, the filter
     * intent, system services and ads.
     */
    public FragmentActivity activity;
    public HeroListAdapter adapter;
    /**
     * The list currently on screen; search and filter results reassign it and point adapter.heroes
     * at the same list.
     */
    public ArrayList<Hero> heroes;

    /**
     * Reloads the full name-sorted list and drops any search or filter result. A new FilterModel
     * is made, so the next filter screen opens from the default and not from the last applied
     * filter. Each call sets a new adapter and creates a TutorialDialog keyed "tuto_add",
     * including every time the search text becomes empty.
     */
    public final void loadHeroes() {
        heroes = App.dataManager.heroRepository.loadAllSortedByName();

        filterModel = new FilterModel();
        filterModel.setOrderType(10);

        adapter = new HeroListAdapter(activity, heroes);
        recyclerView.setAdapter(adapter);
        new TutorialDialog(activity, "tuto_add");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 12345) {

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Once applied, the returned filter replaces the current one, so the next time
                    // the filter screen opens it starts from this choice.
                    FilterModel newFilter = (FilterModel) data.getSerializableExtra("filter");

                    try {
                        // The filter runs before any field is assigned. If getFilteredHeroes
                        // throws, heroes, filterModel and the adapter all keep their previous
                        // state.
                        heroes = new HeroFilter(newFilter).getFilteredHeroes();
                        filterModel = newFilter;

                        // The list is swapped inside the existing adapter instead of making a new
                        // one, so the RecyclerView keeps its adapter and only rebinds.
                        adapter.heroes = heroes;
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here so that activity is already set when onCreateOptionsMenu and onViewCreated use
        // it.
        activity = getActivity();

        SharedHelpers.logScreenView("list_heroes", this.getClass().getSimpleName());

        // Without this the framework does not call this fragment's onCreateOptionsMenu and
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.list_heros_frag_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

        if (searchItem != null && searchManager != null) {
            searchView = (android.widget.SearchView) searchItem.getActionView();
            // The platform's own ids for the search text field and search button are looked up by
            // name so the text and hint can be recolored and the icon replaced.
            int searchSrcTextId = searchView.getContext()
                    .getResources()
                    .getIdentifier("android:id/search_src_text", null, null);
            EditText searchEditText = searchView.findViewById(searchSrcTextId);
            searchEditText.setTextColor(getResources().getColor(R.color.white));
            searchEditText.setHintTextColor(getResources().getColor(R.color.grey_very_light));
            int searchIconId = searchView.getContext()
                    .getResources()
                    .getIdentifier("android:id/search_button", null, null);
            ImageView searchIcon = searchView.findViewById(searchIconId);
            searchIcon.setImageResource(2131165471);

            if (searchView != null) {
                searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
                // Both listeners receive this fragment and the menu, so opening and closing search
                // is handled outside this class.
                searchView.setOnSearchClickListener(new ListHeroesFilterClickListener(this, menu));

                searchView.setOnCloseListener(new ListHeroesCloseListener(this, menu));

                queryTextListener = new android.widget.SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Text made only of whitespace counts as empty and reloads the full list.
                        // Otherwise the untrimmed text is wrapped in % wildcards for a LIKE match
                        // on the hero name. For example, "ali" becomes "%ali%" and matches any
                        // name containing ali, while " ali" keeps its leading space inside the
                        // pattern.
                        if (newText.trim().length() > 0) {
                            HeroStore heroStore = App.dataManager.heroRepository;

                            QueryBuilder<Hero> queryBuilder = heroStore.heroDao.queryBuilder();
                            String text = "%" + newText + "%";
                            queryBuilder.where(HeroDao.Properties.Name.like(text));
                            List<Hero> heroes = queryBuilder.list();
                            // The query result is copied into a new ArrayList because the heroes
                            // field is typed ArrayList.
                            ListHeroesFragment.this.heroes = new ArrayList<>(heroes);
                            adapter.heroes = ListHeroesFragment.this.heroes;
                            adapter.notifyDataSetChanged();
                        } else {
                            loadHeroes();
                        }
                        return true;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Collapses and unfocuses the search view. Returning true tells SearchView
                        // the submit was handled, so it does not launch its own search intent.
                        searchView.setIconified(true);
                        searchView.clearFocus();
                        searchItem.collapseActionView();
                        return true;
                    }
                };
                searchView.setOnQueryTextListener(queryTextListener);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_heroes, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_search:
                return false;
            case R.id.menu_list_heros_filter:
                Intent intent = new Intent(activity, FilterHeroesActivity.class);
                intent.putExtra("filter", filterModel);
                intent.putExtra("from", "main");
                startActivityForResult(intent, 12345);

                return true;
            default:
                searchView.setOnQueryTextListener(queryTextListener);
                break;
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.list_heroes_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        // Runs ListHeroesRefreshTask 300 ms later on the looper of the calling thread, once the
        // grid and its layout manager exist.
        new Handler().postDelayed(new ListHeroesRefreshTask(this), 300);


        // Load Ad banner
        final AdView adView = view.findViewById(R.id.list_heroes_adView);
        // VIP users get no banner. Other users initialize the ads SDK and request an ad, and the
        // listener shows the banner only once an ad has loaded and hides it again if loading
        // fails.
        if (App.dataManager.globalUserRepository.isVip()) {
            adView.setVisibility(View.GONE);
        } else {
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }
}
