/*
 * Loads every hero sorted by name off the main thread, then fills the presenter's grid and wires
 * its five element checkboxes. onPreExecute shows the spinner and hides the grid. doInBackground
 * stores the list on the presenter and returns it. onPostExecute then builds the adapter and swaps
 * the spinner back for the grid. The presenter's views must already be bound, since the task is
 * started from onViewCreated after findViewById.
 */
package app.teams.ui;

import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util.AppUtils;

import com.elveto.empiresandpuzzles.toolbox.App;

import java.util.ArrayList;

public class SelectionHolder extends AsyncTask {
    
    public final SelectionPresenter owner;

    public SelectionHolder(SelectionPresenter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        // owner.heroes is assigned on the worker thread, and the same list also reaches
        // onPostExecute through the return value.
        owner.heroes = App.dataManager.heroRepository.loadAllSortedByName();
        return owner.heroes;
    }

    @Override
    public void onPostExecute(Object obj) {
        super.onPostExecute((ArrayList) obj);
        
        try {
            // The grid's column count comes from AppUtils.getMyHeroesSpan for the presenter's
            // activity.
            owner.heroRecycler.setLayoutManager(new GridLayoutManager(owner.activity, AppUtils.getMyHeroesSpan(owner.activity)));
            owner.adapter = new HeroAdapter(owner.activity, (ArrayList) obj);
            owner.adapter.itemClickListener = new HeroPickDelegate(this);
            owner.heroRecycler.setAdapter(owner.adapter);
            // Each checkbox gets its own listener class, each built around this task.
            owner.yellowCheckBox.setOnCheckedChangeListener(new SettingsSaveOnCheckListener(this));
            owner.purpleCheckBox.setOnCheckedChangeListener(new SettingsSaveOnCheckListener3(this));
            owner.redCheckBox.setOnCheckedChangeListener(new SettingsSaveOnCheckListener2(this));
            owner.greenCheckBox.setOnCheckedChangeListener(new SeekToggleListener(this));
            owner.blueCheckBox.setOnCheckedChangeListener(new LevelToggleListener(this));
            owner.heroProgress.setVisibility(View.GONE);
            owner.heroRecycler.setVisibility(View.VISIBLE);
        } catch (Exception exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The grid is made INVISIBLE rather than GONE, so it keeps its place in the layout while
        // loading.
        owner.heroProgress.setVisibility(View.VISIBLE);
        owner.heroRecycler.setVisibility(View.INVISIBLE);
    }
}
