/*
 * Dialog that lets the user pick one of their own heroes, with filters by element color. onCreate
 * looks up the five element records used as filter values. onViewCreated finds the views and loads
 * stored heroes through LoadHeroesTask, or, when none are stored, fetches them through
 * HeroFetchCallback first. The task fills heroes and the adapter and wires the check boxes.
 * applyFilters rebuilds the filter model from the check boxes and returns a filtered copy of
 * heroes.
 */
package app.teams.ui;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Element;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;

import app.hero.sort.HeroFilterSorter;
import app.miremex.reply.HeroSelectionListener;

import java.util.ArrayList;
import java.util.Objects;

import app.util.AppUtils;

public class MyHeroesFragment2 extends androidx.fragment.app.DialogFragment {

    public static final int ORDER_NONE = 0;

    /**
     * Kept for the dialog's lifetime. Each applyFilters call adds or removes element filters on
     * it, so it always reflects the current check boxes.
     */
    public FilterModel filterModel = new FilterModel();

    /**
     * Captured in onCreate and used for toasts, the adapter and the screen size.
     */
    public FragmentActivity activity;

    /**
     * List of found heroes
     */
    public ArrayList<MyHero> heroes;

    /**
     * Null when the host activity does not implement HeroSelectionListener.
     */
    public HeroSelectionListener listener;

    /**
     * Recycler with heroes
     */
    public RecyclerView recyclerView;

    /**
     * Current adapter for showing hero
     */
    public MyHeroAdapter adapter;

    public CheckBox blueCheckBox;
    public CheckBox redCheckBox;
    public CheckBox greenCheckBox;
    public CheckBox yellowCheckBox;
    public CheckBox purpleCheckBox;

    /**
     * Looked up once in onCreate by their base names. applyFilters uses their names as filter
     * values.
     */
    public Element natureElement;
    public Element iceElement;
    public Element holyElement;
    public Element darkElement;
    public Element fireElement;

    public ProgressBar progressBar;

    /**
     * Apply filters to show only heroes that are corresponding to selected filters
     *
     * @param base Base MyHeroesFragment
     */
    public static ArrayList<MyHero> applyFilters(MyHeroesFragment2 base) {
        // The order type is set again on every call before the filters are updated.
        base.filterModel.setOrderType(17);
        // Each check box adds or removes its own element under filter type 1. For example,
        // checking only blue and red leaves just the ice and fire element filters.
        if (base.blueCheckBox.isChecked()) {
            base.filterModel.addFilter(1, base.iceElement.getName());
        } else {
            base.filterModel.removeFilter(1, base.iceElement.getName());
        }
        if (base.greenCheckBox.isChecked()) {
            base.filterModel.addFilter(1, base.natureElement.getName());
        } else {
            base.filterModel.removeFilter(1, base.natureElement.getName());
        }
        if (base.redCheckBox.isChecked()) {
            base.filterModel.addFilter(1, base.fireElement.getName());
        } else {
            base.filterModel.removeFilter(1, base.fireElement.getName());
        }
        if (base.purpleCheckBox.isChecked()) {
            base.filterModel.addFilter(1, base.darkElement.getName());
        } else {
            base.filterModel.removeFilter(1, base.darkElement.getName());
        }
        if (base.yellowCheckBox.isChecked()) {
            base.filterModel.addFilter(1, base.holyElement.getName());
        } else {
            base.filterModel.removeFilter(1, base.holyElement.getName());
        }
        HeroFilterSorter filterSorter = new HeroFilterSorter(base.filterModel);
        // Filtering works on a copy, so heroes keeps the full list for the next call.
        ArrayList<MyHero> myHeroes = new ArrayList<>(base.heroes);
        filterSorter.filterAndSort(myHeroes);
        return myHeroes;
    }

    /**
     * Show hero load error
     *
     * @param base Base MyHeroesFragment
     */
    public static void showLoadError(MyHeroesFragment2 base) {
        // A null fragment throws at once. The rest is wrapped so that a detached fragment, where
        // getString throws, cannot crash the caller.
        Objects.requireNonNull(base);
        try {
            Toast.makeText(base.activity, base.getString(R.string.error_loading_myheroes), Toast.LENGTH_LONG).show();
            base.progressBar.setVisibility(View.INVISIBLE);
            base.recyclerView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (getActivity() instanceof HeroSelectionListener) {
            listener = (HeroSelectionListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = getActivity();
        natureElement = App.dataManager.elementRepository.findByNameOrigin("Nature");
        iceElement = App.dataManager.elementRepository.findByNameOrigin("Ice");
        holyElement = App.dataManager.elementRepository.findByNameOrigin("Holy");
        darkElement = App.dataManager.elementRepository.findByNameOrigin("Dark");
        fireElement = App.dataManager.elementRepository.findByNameOrigin("Fire");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.myheroes_selection, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and activity is null if
        // onCreate found no activity.
        if (dialog != null && activity != null) {
            Point point = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            // The width is 90 percent of the display width, truncated, so 1080 px gives 972. -1 is
            // MATCH_PARENT, so the height fills the window.
            dialog.getWindow().setLayout((int) (((double) point.x) * 0.9d), -1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {

        recyclerView = view.findViewById(R.id.hero_selection_recycler);
        progressBar = view.findViewById(R.id.hero_selection_recycler_progress);

        blueCheckBox = view.findViewById(R.id.hero_selection_checkbox_blue);
        redCheckBox = view.findViewById(R.id.hero_selection_checkbox_red);
        greenCheckBox = view.findViewById(R.id.hero_selection_checkbox_green);
        yellowCheckBox = view.findViewById(R.id.hero_selection_checkbox_yellow);
        purpleCheckBox = view.findViewById(R.id.hero_selection_checkbox_purple);


        // An empty hero table triggers a download first, and HeroFetchCallback saves the heroes
        // before LoadHeroesTask reads them.
        if (App.dataManager.myHeroRepository.dao.count() == 0) {
            if (AppUtils.isNetworkAvailable(activity)) {
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                App.getGameApi().loadHeroes(new HeroFetchCallback(this));
            } else {
                // When offline with no stored heroes, only a toast is shown. No load starts and
                // the list stays empty.
                Toast.makeText(
                        activity,
                        getString(R.string.please_connect_to_update_your_heroes),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            new LoadHeroesTask(this).execute();
        }
    }
}
