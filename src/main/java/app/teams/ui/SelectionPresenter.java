/*
 * A dialog that lets the user pick a hero filtered by element. onCreate looks up the five element
 * records. onViewCreated binds the grid, spinner and checkboxes and starts SelectionHolder to load
 * the heroes. onActivityCreated takes the host activity as the selection callback when it
 * implements HeroSelectionCallback. applyHeroFilters turns the checkbox states into filters on the
 * shared filterModel and returns a freshly filtered list.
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.hero.sort.HeroFilter;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Element;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;

import java.util.ArrayList;

public class SelectionPresenter extends androidx.fragment.app.DialogFragment {

    public FragmentActivity activity;
    public RecyclerView heroRecycler;
    public ProgressBar heroProgress;
    public CheckBox blueCheckBox;
    public CheckBox redCheckBox;
    public CheckBox greenCheckBox;
    public CheckBox yellowCheckBox;
    public CheckBox purpleCheckBox;
    public ArrayList<Hero> heroes;
    public HeroAdapter adapter;

    public HeroSelectionCallback listener;

    public Element natureElement;
    public Element iceElement;
    public Element holyElement;
    public Element darkElement;
    public Element fireElement;

    /**
     * filterModel lives as long as the dialog, so filters persist between calls. Each call to
     * applyHeroFilters rewrites all five element filters from the current checkbox states.
     */
    public FilterModel filterModel = new FilterModel();

    /**
     * This method is static and takes the presenter explicitly. It needs onCreate's element
     * lookups and onViewCreated's checkbox bindings to have run already, since it reads both.
     */
    public static ArrayList applyHeroFilters(SelectionPresenter fragment) {
        // Order type 17 is set again on every call, before the element filters are applied.
        fragment.filterModel.setOrderType(17);


	
	// Each checkbox maps to one element under filter kind 1: blue to Ice, green to Nature, red to
	// Fire, purple to Dark, and yellow to Holy. A checked box adds that element's name and an
	// unchecked one removes it. For example, with only red checked, Fire is added and the other
	// four names are removed.
	if (fragment.blueCheckBox.isChecked()) {

	    fragment.filterModel.addFilter(1, fragment.iceElement.getName());

	    
	} else {

	    fragment.filterModel.removeFilter(1, fragment.iceElement.getName());

	    
	}
        if (fragment.greenCheckBox.isChecked()) {

	    fragment.filterModel.addFilter(1, fragment.natureElement.getName());
	    
	} else {

            fragment.filterModel.removeFilter(1, fragment.natureElement.getName());
	}

	if (fragment.redCheckBox.isChecked()) {

	    fragment.filterModel.addFilter(1, fragment.fireElement.getName());

	    
	} else {

	    fragment.filterModel.removeFilter(1, fragment.fireElement.getName());

	    
	}

	if (fragment.purpleCheckBox.isChecked()) {

	    fragment.filterModel.addFilter(1, fragment.darkElement.getName());
	    
	} else {

	    fragment.filterModel.removeFilter(1, fragment.darkElement.getName());

	    
	}
	
	if (fragment.yellowCheckBox.isChecked()) {

	    fragment.filterModel.addFilter(1, fragment.holyElement.getName());

	    
	} else {

	    fragment.filterModel.removeFilter(1, fragment.holyElement.getName());

	}
	
        // A new HeroFilter is built over the model on each call, so the result reflects the states
        // just applied.
        return new HeroFilter(fragment.filterModel).getFilteredHeroes();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Hosts that do not implement HeroSelectionCallback leave listener null.
        if (getActivity() instanceof HeroSelectionCallback) {
            listener = (HeroSelectionCallback) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        // These lookups by origin name must finish before applyHeroFilters runs, because it reads
        // each element's name.
        natureElement = App.dataManager.elementRepository.findByNameOrigin("Nature");
        iceElement = App.dataManager.elementRepository.findByNameOrigin("Ice");
        holyElement = App.dataManager.elementRepository.findByNameOrigin("Holy");
        darkElement = App.dataManager.elementRepository.findByNameOrigin("Dark");
        fireElement = App.dataManager.elementRepository.findByNameOrigin("Fire");
    }
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.heroes_selection, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // The guard skips resizing when the fragment has no dialog or no activity.
        if (dialog != null && activity != null) {
            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            // The width is 90% of the screen width, for example 972 px on a 1080 px display. -1 is
            // MATCH_PARENT for the height.
            dialog.getWindow().setLayout((int) (size.x * 0.9), -1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        heroRecycler = view.findViewById(R.id.hero_selection_recycler);
        heroProgress = view.findViewById(R.id.hero_selection_recycler_progress);

        blueCheckBox = view.findViewById(R.id.hero_selection_checkbox_blue);
        redCheckBox = view.findViewById(R.id.hero_selection_checkbox_red);
        greenCheckBox = view.findViewById(R.id.hero_selection_checkbox_green);
        yellowCheckBox = view.findViewById(R.id.hero_selection_checkbox_yellow);
        purpleCheckBox = view.findViewById(R.id.hero_selection_checkbox_purple);

        // Loading starts only after every view above is bound, since SelectionHolder's
        // onPreExecute touches the spinner and grid as soon as execute is called.
        new SelectionHolder(this).execute();

    }

   
}
