/*
 * Loads the user's heroes from the local database off the main thread and puts them into the
 * selection dialog's grid. onPreExecute shows the progress bar. doInBackground reads the stored
 * heroes, attaches each one's base Hero and sorts a copy. onPostExecute builds the adapter, wires
 * the five color check boxes and reveals the list. The task writes straight into the fields of the
 * fragment it was given.
 */
package app.teams.ui;

import android.os.AsyncTask;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import app.listeners.HeroComparator;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public class LoadHeroesTask extends AsyncTask<Void, Void, ArrayList<MyHero>> {

    public final MyHeroesFragment2 fragment;

    public LoadHeroesTask(MyHeroesFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public ArrayList<MyHero> doInBackground(Void... voids) {
        // fragment.heroes keeps the database order and is the full list that applyFilters later
        // copies and filters.
        fragment.heroes = App.dataManager.myHeroRepository.loadAllByLevelDesc();
        // The copy is shallow and holds the same MyHero objects, so the hero attached below is
        // also visible through fragment.heroes.
        ArrayList<MyHero> tempList = new ArrayList<>(fragment.heroes);
        for (MyHero my : tempList) {
            my.hero = App.dataManager.heroRepository.findById(my.getIdHeroOrigin());
        }
        Objects.requireNonNull(fragment);
        // Sorting with HeroComparator and then reversing gives the comparator's order backwards.
        Collections.sort(tempList, HeroComparator.INSTANCE);
        Collections.reverse(tempList);
        return tempList;
    }

    @Override
    public void onPostExecute(ArrayList<MyHero> myHeroes) {
        super.onPostExecute(myHeroes);
        try {
            FragmentActivity activity = fragment.activity;
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(activity, AppUtils.getMyHeroesSpan(activity)));
            fragment.adapter = new MyHeroAdapter(fragment.activity, myHeroes);
            MyHeroAdapter adapter = fragment.adapter;
            // Each listener is given the task, so it can reach the fragment through the task's
            // field.
            adapter.listener = new HeroPickDismissListener(this);
            fragment.recyclerView.setAdapter(adapter);

            fragment.yellowCheckBox.setOnCheckedChangeListener(new HeroFilterCheckListener1(this));
            fragment.purpleCheckBox.setOnCheckedChangeListener(new SwitchToggleListener(this));
            fragment.redCheckBox.setOnCheckedChangeListener(new HeroFilterCheckListener2(this));
            fragment.greenCheckBox.setOnCheckedChangeListener(new HeroFilterCheckListener3(this));
            fragment.blueCheckBox.setOnCheckedChangeListener(new HeroFilterCheckListener4(this));

            fragment.progressBar.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception me) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(me);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        fragment.progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's space in the layout while loading, unlike GONE.
        fragment.recyclerView.setVisibility(View.INVISIBLE);
    }
}
