/*
 * Builds a screen where the user picks hero filters and a sort order, then hands the edited
 * FilterModel back to the caller. onCreate reads the model from the "filter" intent extra, or
 * creates a new one, and looks up every view. It fills one checkbox list per filter type through
 * populateFilterLists, checks the radio button for the stored order type, and opens each section
 * whose filter map is not empty. The checkbox and radio listeners receive this activity, so they
 * can reach its public fields, filterModel included. The clear menu item empties the model's maps
 * and rebuilds the lists; the validate item returns the model as the result.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;
import com.elveto.empiresandpuzzles.toolbox.database.models.Element;
import com.elveto.empiresandpuzzles.toolbox.database.models.Family;
import com.elveto.empiresandpuzzles.toolbox.database.models.Mana;
import com.elveto.empiresandpuzzles.toolbox.database.models.Origin;
import com.elveto.empiresandpuzzles.toolbox.database.models.Star;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterObject;

import app.util.AppUtils;
import app.listeners.ClasseFilterListener;
import app.listeners.ClasseNameComparator;
import app.listeners.ElementFilterListener;
import app.listeners.ElementNameComparator;
import app.listeners.FamilyFilterListener;
import app.listeners.FamilyNameComparator;
import app.listeners.FilterHeroesCheckListener;
import app.listeners.FilterHeroesClearOrder10Listener;
import app.listeners.FilterHeroesClearOrder12Listener;
import app.listeners.FilterHeroesClearOrder16Listener;
import app.listeners.FilterOrderElevenListener;
import app.listeners.FilterOrderSeventeenListener;
import app.listeners.FilterToggleListener13;
import app.listeners.FilterToggleListener13Alt;
import app.listeners.ManaFilterToggleListener;
import app.listeners.OriginFilterListener;
import app.listeners.OriginNameComparator;
import app.listeners.OrderTypeListener13;
import app.listeners.OrderTypeListener14;
import app.listeners.OrderTypeListener15;
import app.listeners.StarFilterToggleListener;
import app.listeners.TextFilterListener;
import app.listeners.ToggleFilterListener10;
import app.listeners.ToggleFilterListener12;
import app.listeners.ToggleFilterListener14;
import app.listeners.ToggleFilterListener7;
import app.listeners.ToggleFilterListener8;
import app.listeners.ToggleFilterListener9;

import java.util.ArrayList;
import java.util.Collections;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Handles the section header clicks itself through onClick. The other UI events go to the listener
 * classes it builds, each given this instance.
 */
public class FilterHeroesActivity extends AppCompatActivity implements View.OnClickListener
{
	public Toolbar toolbar;
	/**
	 * The selection being edited. It arrives under the intent extra key "filter" and leaves under
	 * the same key when the user validates. Every checkbox's initial state and the checked sort
	 * button are read from it.
	 */
	public FilterModel filterModel;

	//TEXTVIEWS
	public TextView elementLabel;
	public TextView familyLabel;
	public TextView starsLabel;
	public TextView speedLabel;
	public TextView classLabel;
	public TextView originLabel;
	public TextView offLabel;
	public TextView defLabel;
	public TextView titiLabel;
	public TextView tankLabel;
	public TextView flankLabel;
	public TextView wingLabel;
	public TextView overallLabel;
	public TextView rushLabel;
	public TextView buffLabel;
	public TextView bloodyLabel;

	//RADIO_GROUP
	public RadioButton nameAscButton;
	public RadioButton nameDescButton;
	public RadioButton powerAscButton;
	public RadioButton powerDescButton;
	public RadioButton colorAscButton;
	public RadioButton colorDescButton;
	public RadioButton colorStarsAscButton;
	public RadioButton colorStarsDescButton;

	//LINEARLAYOUT
	public LinearLayout elementLayout;
	public LinearLayout familyLayout;
	public LinearLayout starsLayout;
	public LinearLayout speedLayout;
	public LinearLayout classLayout;
	public LinearLayout originLayout;
	public LinearLayout offLayout;
	public LinearLayout defLayout;
	public LinearLayout titiLayout;
	public LinearLayout tankLayout;
	public LinearLayout flankLayout;
	public LinearLayout wingLayout;
	public LinearLayout overallLayout;
	public LinearLayout rushLayout;
	public LinearLayout buffLayout;
	public LinearLayout bloodyLayout;

	//EXPANDABLE_LAYOUTS
	public ExpandableLayout elementExpandable;
	public ExpandableLayout familyExpandable;
	public ExpandableLayout starsExpandable;
	public ExpandableLayout speedExpandable;
	public ExpandableLayout classExpandable;
	public ExpandableLayout originExpandable;
	public ExpandableLayout offExpandable;
	public ExpandableLayout defExpandable;
	public ExpandableLayout titiExpandable;
	public ExpandableLayout tankExpandable;
	public ExpandableLayout flankExpandable;
	public ExpandableLayout wingExpandable;
	public ExpandableLayout overallExpandable;
	public ExpandableLayout rushExpandable;
	public ExpandableLayout buffExpandable;
	public ExpandableLayout bloodyExpandable;

	//ICONS
	public ImageView elementIcon;
	public ImageView classIcon;
	public ImageView speedIcon;
	public ImageView familyIcon;
	public ImageView starsIcon;
	public ImageView originIcon;
	public ImageView offIcon;
	public ImageView defIcon;
	public ImageView titiIcon;
	public ImageView tankIcon;
	public ImageView flankIcon;
	public ImageView wingIcon;
	public ImageView overallIcon;
	public ImageView rushIcon;
	public ImageView buffIcon;
	public ImageView bloodyIcon;

	public static final int UNSET = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The window gets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before setStatusBarColor. Without that
		// flag the Android status bar color set on the next line is not drawn by the window.
		Window window = getWindow();
		// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

		// super.onCreate runs after the window is set up but before any view lookup. The AppCompat
		// delegate it initialises is needed by setSupportActionBar below.
		super.onCreate(savedInstanceState);
		//initializing app language
		AppUtils.setLanguage(this, AppUtils.getLanguage(this));
		// The language is applied just above, before this layout is inflated and before the
		// toolbar title string is read.
		setContentView(R.layout.activity_filter_heroes);
		//initialize toolbar
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// getSupportActionBar can return null, so the Up button and title are only set when an
		// action bar exists.
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setTitle(getString(R.string.title_filters));
		}

		//getting the filterModel from the intent or, if there is none, initialize it
		filterModel = (FilterModel) getIntent().getSerializableExtra("filter");

		// The extra may be absent, or may not hold a FilterModel. Either way a fresh model is
		// used, so every later read of filterModel has an object to work on.
		if (filterModel == null)
		{
			filterModel = new FilterModel();
		}

		//getting the list labels & adding listener to them
		elementLabel = findViewById(R.id.filter_by_element);
		familyLabel = findViewById(R.id.filter_by_family);
		starsLabel = findViewById(R.id.filter_by_stars);
		speedLabel = findViewById(R.id.filter_by_speed);
		classLabel = findViewById(R.id.filter_by_class);
		originLabel = findViewById(R.id.filter_by_origin);
		offLabel = findViewById(R.id.filter_by_7DD_off);
		defLabel = findViewById(R.id.filter_by_7DD_def);
		titiLabel = findViewById(R.id.filter_by_7DD_titi);
		tankLabel = findViewById(R.id.filter_by_7DD_tank);
		flankLabel = findViewById(R.id.filter_by_7DD_flank);
		wingLabel = findViewById(R.id.filter_by_7DD_wing);
		overallLabel = findViewById(R.id.filter_by_7DD_overall);
		rushLabel = findViewById(R.id.filter_by_7DD_rush);
		buffLabel = findViewById(R.id.filter_by_7DD_buff);
		bloodyLabel = findViewById(R.id.filter_by_7DD_bloody);

		//getting the list layouts
		elementLayout = findViewById(R.id.filter_by_element_layout);
		familyLayout = findViewById(R.id.filter_by_family_layout);
		starsLayout = findViewById(R.id.filter_by_stars_layout);
		speedLayout = findViewById(R.id.filter_by_speed_layout);
		classLayout = findViewById(R.id.filter_by_class_layout);
		originLayout = findViewById(R.id.filter_by_origin_layout);
		offLayout = findViewById(R.id.filter_by_7DD_off_layout);
		defLayout = findViewById(R.id.filter_by_7DD_def_layout);
		titiLayout = findViewById(R.id.filter_by_7DD_titi_layout);
		tankLayout = findViewById(R.id.filter_by_7DD_tank_layout);
		flankLayout = findViewById(R.id.filter_by_7DD_flank_layout);
		wingLayout = findViewById(R.id.filter_by_7DD_wing_layout);
		overallLayout = findViewById(R.id.filter_by_7DD_overall_layout);
		rushLayout = findViewById(R.id.filter_by_7DD_rush_layout);
		buffLayout = findViewById(R.id.filter_by_7DD_buff_layout);
		bloodyLayout = findViewById(R.id.filter_by_7DD_bloody_layout);

		//getting the list expandable layouts
		elementExpandable = findViewById(R.id.filter_by_element_expandable);
		familyExpandable = findViewById(R.id.filter_by_family_expandable);
		starsExpandable = findViewById(R.id.filter_by_stars_expandable);
		speedExpandable = findViewById(R.id.filter_by_speed_expandable);
		classExpandable = findViewById(R.id.filter_by_class_expandable);
		originExpandable = findViewById(R.id.filter_by_origin_expandable);
		offExpandable = findViewById(R.id.filter_by_7DD_off_expandable);
		defExpandable = findViewById(R.id.filter_by_7DD_def_expandable);
		titiExpandable = findViewById(R.id.filter_by_7DD_titi_expandable);
		tankExpandable = findViewById(R.id.filter_by_7DD_tank_expandable);
		flankExpandable = findViewById(R.id.filter_by_7DD_flank_expandable);
		wingExpandable = findViewById(R.id.filter_by_7DD_wing_expandable);
		overallExpandable = findViewById(R.id.filter_by_7DD_overall_expandable);
		rushExpandable = findViewById(R.id.filter_by_7DD_rush_expandable);
		buffExpandable = findViewById(R.id.filter_by_7DD_buff_expandable);
		bloodyExpandable = findViewById(R.id.filter_by_7DD_bloody_expandable);

		//getting the list icons
		elementIcon = findViewById(R.id.filter_by_element_icon);
		classIcon = findViewById(R.id.filter_by_class_icon);
		familyIcon = findViewById(R.id.filter_by_family_icon);
		speedIcon = findViewById(R.id.filter_by_speed_icon);
		starsIcon = findViewById(R.id.filter_by_stars_icon);
		originIcon = findViewById(R.id.filter_by_origin_icon);
		offIcon = findViewById(R.id.filter_by_7DD_off_icon);
		defIcon = findViewById(R.id.filter_by_7DD_def_icon);
		titiIcon = findViewById(R.id.filter_by_7DD_titi_icon);
		tankIcon = findViewById(R.id.filter_by_7DD_tank_icon);
		flankIcon = findViewById(R.id.filter_by_7DD_flank_icon);
		wingIcon = findViewById(R.id.filter_by_7DD_wing_icon);
		overallIcon = findViewById(R.id.filter_by_7DD_overall_icon);
		rushIcon = findViewById(R.id.filter_by_7DD_rush_icon);
		buffIcon = findViewById(R.id.filter_by_7DD_buff_icon);
		bloodyIcon = findViewById(R.id.filter_by_7DD_bloody_icon);

		// All sixteen header labels share this activity as their click handler. onClick tells them
		// apart by view id.
		elementLabel.setOnClickListener(this);
		familyLabel.setOnClickListener(this);
		starsLabel.setOnClickListener(this);
		speedLabel.setOnClickListener(this);
		classLabel.setOnClickListener(this);
		originLabel.setOnClickListener(this);
		offLabel.setOnClickListener(this);
		defLabel.setOnClickListener(this);
		titiLabel.setOnClickListener(this);
		tankLabel.setOnClickListener(this);
		flankLabel.setOnClickListener(this);
		wingLabel.setOnClickListener(this);
		overallLabel.setOnClickListener(this);
		rushLabel.setOnClickListener(this);
		buffLabel.setOnClickListener(this);
		bloodyLabel.setOnClickListener(this);

		//getting the list of sorting elements
		nameAscButton = findViewById(R.id.sort_by_name_asc);
		nameDescButton = findViewById(R.id.sort_by_name_desc);
		powerAscButton = findViewById(R.id.sort_by_power_asc);
		powerDescButton = findViewById(R.id.sort_by_power_desc);
		colorAscButton = findViewById(R.id.sort_by_color_asc);
		colorDescButton = findViewById(R.id.sort_by_color_desc);
		colorStarsAscButton = findViewById(R.id.sort_by_color_stars_asc);
		colorStarsDescButton = findViewById(R.id.sort_by_color_stars_desc);

		//hide the color & stars sorting when called from main
		if (getIntent().hasExtra("from"))
		{
			// Only an exact "from" value of "main" hides the color-and-stars sort row. A missing
			// extra, a null string or any other value leaves the row visible.
			String from = getIntent().getStringExtra("from");
			if (from != null && from.equals("main"))
			{
				findViewById(R.id.sort_by_color_stars_layout).setVisibility(View.GONE);
			}
		}

		// Needs filterModel to be non-null, which the fallback above guarantees. It builds every
		// checkbox list before any section is expanded below.
		populateFilterLists();

		//sets the correct checked state to the sorting group
		nameAscButton.setChecked(false);
		nameDescButton.setChecked(false);
		powerAscButton.setChecked(false);
		powerDescButton.setChecked(false);
		colorAscButton.setChecked(false);
		colorDescButton.setChecked(false);
		colorStarsAscButton.setChecked(false);
		colorStarsDescButton.setChecked(false);
		// Maps the stored order code to a button. For example, 13 checks powerDescButton and 16
		// checks colorStarsAscButton. A code outside 10 to 17 leaves all eight unchecked.
		switch (filterModel.getOrderType())
		{
			case 10:
				nameAscButton.setChecked(true);
				break;
			case 11:
				nameDescButton.setChecked(true);
				break;
			case 12:
				powerAscButton.setChecked(true);
				break;
			case 13:
				powerDescButton.setChecked(true);
				break;
			case 14:
				colorAscButton.setChecked(true);
				break;
			case 15:
				colorDescButton.setChecked(true);
				break;
			case 16:
				colorStarsAscButton.setChecked(true);
				break;
			case 17:
				colorStarsDescButton.setChecked(true);
				break;
		}

		//Listeners for sorting by
		nameAscButton.setOnCheckedChangeListener(new FilterHeroesClearOrder10Listener(this));
		nameDescButton.setOnCheckedChangeListener(new FilterOrderSeventeenListener(this));
		powerAscButton.setOnCheckedChangeListener(new FilterHeroesClearOrder12Listener(this));
		powerDescButton.setOnCheckedChangeListener(new OrderTypeListener13(this));
		colorAscButton.setOnCheckedChangeListener(new OrderTypeListener14(this));
		colorDescButton.setOnCheckedChangeListener(new OrderTypeListener15(this));
		colorStarsAscButton.setOnCheckedChangeListener(new FilterHeroesClearOrder16Listener(this));
		colorStarsDescButton.setOnCheckedChangeListener(new FilterOrderElevenListener(this));

		//open the expandable layout if filters applied
		if (filterModel.getFilters() != null)
		{
			// A null filter list skips this block entirely, and all sections stay collapsed.
			for (FilterObject filterObject : filterModel.getFilters())
			{
				// A filter object with a null or empty map does not open its section. Only types
				// that actually hold selected values are expanded.
				if (filterObject.getFiltersMap() != null && !filterObject.getFiltersMap().isEmpty())
				{
					// The type codes here are the same first arguments passed to hasThisFilter in
					// populateFilterLists. For example, type 5 opens the family section and type
					// 16 the bloody section. Codes outside 1 to 16 open nothing.
					switch (filterObject.getType())
					{
						case 1:
							elementExpandable.setExpanded(true, true);
							break;
						case 2:
							starsExpandable.setExpanded(true, true);
							break;
						case 3:
							speedExpandable.setExpanded(true, true);
							break;
						case 4:
							classExpandable.setExpanded(true, true);
							break;
						case 5:
							familyExpandable.setExpanded(true, true);
							break;
						case 6:
							originExpandable.setExpanded(true, true);
							break;
						case 7:
							offExpandable.setExpanded(true, true);
							break;
						case 8:
							defExpandable.setExpanded(true, true);
							break;
						case 9:
							titiExpandable.setExpanded(true, true);
							break;
						case 10:
							tankExpandable.setExpanded(true, true);
							break;
						case 11:
							flankExpandable.setExpanded(true, true);
							break;
						case 12:
							wingExpandable.setExpanded(true, true);
							break;
						case 13:
							overallExpandable.setExpanded(true, true);
							break;
						case 14:
							rushExpandable.setExpanded(true, true);
							break;
						case 15:
							buffExpandable.setExpanded(true, true);
							break;
						case 16:
							bloodyExpandable.setExpanded(true, true);
							break;
					}
				}
			}
		}

		//set correct icon for expandable layouts
		elementIcon.setImageResource(!elementExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		starsIcon.setImageResource(!starsExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		speedIcon.setImageResource(!speedExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		classIcon.setImageResource(!classExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		familyIcon.setImageResource(!familyExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		originIcon.setImageResource(!originExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		offIcon.setImageResource(!offExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		defIcon.setImageResource(!defExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		titiIcon.setImageResource(!titiExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		tankIcon.setImageResource(!tankExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		flankIcon.setImageResource(!flankExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		wingIcon.setImageResource(!wingExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		overallIcon.setImageResource(!overallExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		rushIcon.setImageResource(!rushExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		buffIcon.setImageResource(!buffExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
		bloodyIcon.setImageResource(!bloodyExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.filter_heroes_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		switch (id)
		{
			// Up finishes without calling setResult. The caller then gets Activity.RESULT_CANCELED
			// and no "filter" extra, so edits made here are not returned.
			case android.R.id.home:
				finish();
				break;
			case R.id.menu_filter_heroes_clear:
				//reset the expandable layouts & clear & populate
				elementExpandable.collapse();
				starsExpandable.collapse();
				speedExpandable.collapse();
				classExpandable.collapse();
				familyExpandable.collapse();
				originExpandable.collapse();
				offExpandable.collapse();
				defExpandable.collapse();
				titiExpandable.collapse();
				tankExpandable.collapse();
				flankExpandable.collapse();
				wingExpandable.collapse();
				overallExpandable.collapse();
				rushExpandable.collapse();
				buffExpandable.collapse();
				bloodyExpandable.collapse();
				//clear the contents of inner maps
				if (filterModel.getFilters() != null)
				{
					for (FilterObject filterObject : filterModel.getFilters())
					{
						if (filterObject.getFiltersMap() != null)
						{
							filterObject.getFiltersMap().clear();
						}
					}
				}

				//set icons for expandable layouts
				elementIcon.setImageResource(R.drawable.ic_plus2);
				starsIcon.setImageResource(R.drawable.ic_plus2);
				speedIcon.setImageResource(R.drawable.ic_plus2);
				classIcon.setImageResource(R.drawable.ic_plus2);
				familyIcon.setImageResource(R.drawable.ic_plus2);
				originIcon.setImageResource(R.drawable.ic_plus2);
				offIcon.setImageResource(R.drawable.ic_plus2);
				defIcon.setImageResource(R.drawable.ic_plus2);
				titiIcon.setImageResource(R.drawable.ic_plus2);
				tankIcon.setImageResource(R.drawable.ic_plus2);
				flankIcon.setImageResource(R.drawable.ic_plus2);
				wingIcon.setImageResource(R.drawable.ic_plus2);
				overallIcon.setImageResource(R.drawable.ic_plus2);
				rushIcon.setImageResource(R.drawable.ic_plus2);
				buffIcon.setImageResource(R.drawable.ic_plus2);
				bloodyIcon.setImageResource(R.drawable.ic_plus2);

				//populate cleared lists
				populateFilterLists();

				break;
			// Validate is the only path that sets RESULT_OK and puts the edited model under
			// "filter" for the caller.
			case R.id.menu_filter_heroes_validate:
				//create intent
				Intent intent = new Intent();
				//embed filterModel into intent
				intent.putExtra("filter", filterModel);
				//set result
				setResult(Activity.RESULT_OK, intent);
				//finish activity
				finish();
				break;
		}

		// Every case falls through to the superclass call. Its return value, not a fixed true, is
		// what this method reports.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rebuilds every filter list from scratch: it removes the old child views, then inflates one
	 * checkbox per item. Each box's checked state comes from hasThisFilter(type, key), and its
	 * listener is set afterwards so restoring the state fires nothing. The old checkboxes are
	 * discarded rather than unchecked, so their listeners never run during a rebuild. Types 1 to 6
	 * are loaded through App.dataManager repositories. Types 7 to 16 share one fixed list of grade
	 * strings.
	 */
	public final void populateFilterLists()
	{
		//ELEMENTS
		//clear the layout
		elementLayout.removeAllViews();

		//preparing the list of elements
		ArrayList<Element> elements = new ArrayList<>(
				App.dataManager.elementRepository.dao.loadAll()
		);
		// The DAO result is copied into a new ArrayList and then sorted, so the list returned by
		// loadAll is not reordered.
		Collections.sort(elements, ElementNameComparator.INSTANCE);

		for (Element element : elements)
		{
			//inflate view & set label
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			// The element name is both the label and the key passed to hasThisFilter for type 1.
			checkBox.setText(element.getName());
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							1,
							element.getName()
					)
			);

			//set icon given the state
			elementIcon.setImageResource(checkBox.isChecked() ? R.drawable.ic_minus2 : R.drawable.ic_plus2);

			//set listener
			checkBox.setOnCheckedChangeListener(new ElementFilterListener(this, element, checkBox));
			// ElementFilterListener is the only listener in this method that also receives the
			// CheckBox itself, besides the activity and the item.
			elementLayout.addView(checkBox);
		}

		//STARS
		//clear the layout
		starsLayout.removeAllViews();

		//preparing the list of stars
		ArrayList<Star> stars = new ArrayList<>(
				App.dataManager.starRepository.dao.loadAll()
		);

		// Stars are not sorted, unlike the other database lists, so they appear in the order
		// loadAll returns them.
		for (Star star : stars)
		{
			//inflate view & set label
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(star.getName());
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							2,
							star.getName()
					)
			);
			//set listener
			checkBox.setOnCheckedChangeListener(new StarFilterToggleListener(this, star));
			starsLayout.addView(checkBox);
		}

		//SPEEDS
		//clear the layout
		speedLayout.removeAllViews();

		//preparing the list of speeds
		ArrayList<Mana> speeds = new ArrayList<>(
				App.dataManager.manaRepository.dao.loadAll()
		);

		for (Mana speed : speeds)
		{
			//inflate view & set label
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			// The label shows the mana name, but the type-3 key passed to hasThisFilter is built
			// from speed.getValue(). That key must match whatever is stored in the type-3 map for
			// the box to appear checked.
			checkBox.setText(speed.getName());
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							3,
							app.helpers.AppUtils.createBuilder("").append(speed.getValue()).toString()
					)
			);
			//set listener
			checkBox.setOnCheckedChangeListener(new ManaFilterToggleListener(this, speed));
			speedLayout.addView(checkBox);
		}

		//CLASSES
		//clear the layout
		classLayout.removeAllViews();

		//preparing the list of classes
		ArrayList<Classe> classes = new ArrayList<>(
				App.dataManager.classeRepository.dao.loadAll()
		);
		// Classes are sorted with the comparator's CLASSE_COMPARATOR constant. The type-4 key is
		// getClassName rather than a getName call.
		Collections.sort(classes, ClasseNameComparator.CLASSE_COMPARATOR);

		for (Classe classe : classes)
		{
			//inflate view & set label
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(classe.getClassName());
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							4,
							classe.getClassName()
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new ClasseFilterListener(this, classe));
			classLayout.addView(checkBox);
		}

		//FAMILIES
		//clear the layout
		familyLayout.removeAllViews();

		//preparing the list of families
		ArrayList<Family> families = new ArrayList<>(
				App.dataManager.familyRepository.dao.loadAll()
		);
		// Families are sorted with FamilyNameComparator.INSTANCE and checked against type 5 by
		// name.
		Collections.sort(families, FamilyNameComparator.INSTANCE);

		for (Family family : families)
		{
			//inflate view & set label
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(family.getName());
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							5,
							family.getName()
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new FamilyFilterListener(this, family));
			familyLayout.addView(checkBox);
		}

		//ORIGINS
		//clear the layout
		originLayout.removeAllViews();

		//preparing the list of origins
		ArrayList<Origin> origins = new ArrayList<>(
				App.dataManager.originRepository.dao.loadAll()
		);
		// Origins are sorted with ORIGIN_COMPARATOR and checked against type 6 by name.
		Collections.sort(origins, OriginNameComparator.ORIGIN_COMPARATOR);

		for (Origin origin : origins)
		{
			//inflate view & set label
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(origin.getName());
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							6,
							origin.getName()
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new OriginFilterListener(this, origin));
			originLayout.addView(checkBox);
		}

		//7DD LISTS
		ArrayList<String> sinLevels = new ArrayList<>();
		// This list of eleven strings, starting with "-", is reused unchanged for the ten sections
		// of types 7 to 16. Each of those sections therefore gets eleven checkboxes, in exactly
		// this order, with the string as both label and key.
		sinLevels.add("-");
		sinLevels.add("A+++");
		sinLevels.add("A++");
		sinLevels.add("A+");
		sinLevels.add("A");
		sinLevels.add("A-");
		sinLevels.add("B+");
		sinLevels.add("B");
		sinLevels.add("B-");
		sinLevels.add("C");
		sinLevels.add("D");

		//OFFENSE
		//clear the layout
		offLayout.removeAllViews();
		// Type 7 fills the off section. Each loop below differs only in its layout, its type code
		// and its listener class.
		for (String level : sinLevels)
		{
			// The item layout is inflated with no parent and cast. Its root view must be a
			// CheckBox, or this cast throws a ClassCastException.
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							7,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new ToggleFilterListener7(this, level));
			// A box is added only after its state and listener are set, so it enters the layout
			// fully configured.
			offLayout.addView(checkBox);
		}

		//DEFENSE
		//clear the layout
		defLayout.removeAllViews();
		// Type 8 fills the def section, keyed by the same grade strings.
		for (String level : sinLevels)
		{
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							8,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new ToggleFilterListener8(this, level));
			defLayout.addView(checkBox);
		}

		//TITI
		//clear the layout
		titiLayout.removeAllViews();
		// Type 9 fills the titi section.
		for (String level : sinLevels)
		{
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							9,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new ToggleFilterListener9(this, level));
			titiLayout.addView(checkBox);
		}

		//TANK
		//clear the layout
		tankLayout.removeAllViews();
		// Type 10 fills the tank section.
		for (String level : sinLevels)
		{
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							10,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new ToggleFilterListener10(this, level));
			tankLayout.addView(checkBox);
		}

		//FLANK
		//clear the layout
		flankLayout.removeAllViews();
		// Type 11 fills the flank section. Its boxes use TextFilterListener, which is given the
		// activity and the grade string.
		for (String level : sinLevels)
		{
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							11,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new TextFilterListener(this, level));
			flankLayout.addView(checkBox);
		}

		//WING
		//clear the layout
		wingLayout.removeAllViews();
		// Type 12 fills the wing section.
		for (String level : sinLevels)
		{
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							12,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new ToggleFilterListener12(this, level));
			wingLayout.addView(checkBox);
		}

		//OVERALL
		//clear the layout
		overallLayout.removeAllViews();
		// Type 13 fills the overall section, with FilterToggleListener13Alt as the listener.
		for (String level : sinLevels)
		{
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							13,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new FilterToggleListener13Alt(this, level));
			overallLayout.addView(checkBox);
		}

		//RUSH
		//clear the layout
		rushLayout.removeAllViews();
		// Type 14 fills the rush section.
		for (String level : sinLevels)
		{
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							14,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new ToggleFilterListener14(this, level));
			rushLayout.addView(checkBox);
		}

		//BUFF
		//clear the layout
		buffLayout.removeAllViews();
		// Type 15 fills the buff section, with FilterHeroesCheckListener as the listener.
		for (String level : sinLevels)
		{
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							15,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new FilterHeroesCheckListener(this, level));
			buffLayout.addView(checkBox);
		}

		//BLOODY
		//clear the layout
		bloodyLayout.removeAllViews();
		// Type 16 fills the bloody section, with FilterToggleListener13 as the listener. Its own
		// type code is 16, matching the expand switch in onCreate.
		for (String level : sinLevels)
		{
			CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.filter_item_view, null);
			checkBox.setText(level);
			//set checked state
			checkBox.setChecked(
					filterModel.hasThisFilter(
							16,
							level
					)
			);

			//set listener
			checkBox.setOnCheckedChangeListener(new FilterToggleListener13(this, level));
			// This is the last list. After it returns, every section holds fresh boxes that
			// reflect the current filterModel.
			bloodyLayout.addView(checkBox);
		}
	}

	/**
	 * Receives the clicks of the sixteen header labels registered in onCreate. Each header toggles
	 * its section with animation, then sets its icon from the section's new state.
	 */
	@Override
	public void onClick(View v)
	{
		// Only ids of the registered headers are handled. A click from any other view falls
		// through and changes nothing.
		switch (v.getId())
		{
			case R.id.filter_by_element:
				// The toggle is chosen from isExpanded: an open section is closed, a closed one is
				// opened, and both use animation.
				if (elementExpandable.isExpanded())
				{
					elementExpandable.setExpanded(false, true);
				}
				else
				{
					elementExpandable.setExpanded(true, true);
				}

				// The icon is read back from isExpanded after the toggle. It shows ic_plus2 when
				// the section is collapsed and ic_minus2 when it is expanded.
				elementIcon.setImageResource(!elementExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			// The family header follows the same toggle-then-icon pattern as the element header
			// above.
			case R.id.filter_by_family:
				if (familyExpandable.isExpanded())
				{
					familyExpandable.setExpanded(false, true);
				}
				else
				{
					familyExpandable.setExpanded(true, true);
				}

				familyIcon.setImageResource(!familyExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			// The stars header toggles starsExpandable and updates starsIcon.
			case R.id.filter_by_stars:
				if (starsExpandable.isExpanded())
				{
					starsExpandable.setExpanded(false, true);
				}
				else
				{
					starsExpandable.setExpanded(true, true);
				}

				starsIcon.setImageResource(!starsExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			// The speed header toggles speedExpandable and updates speedIcon.
			case R.id.filter_by_speed:
				if (speedExpandable.isExpanded())
				{
					speedExpandable.setExpanded(false, true);
				}
				else
				{
					speedExpandable.setExpanded(true, true);
				}

				speedIcon.setImageResource(!speedExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			// The class header toggles classExpandable and updates classIcon.
			case R.id.filter_by_class:
				if (classExpandable.isExpanded())
				{
					classExpandable.setExpanded(false, true);
				}
				else
				{
					classExpandable.setExpanded(true, true);
				}

				classIcon.setImageResource(!classExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			// The origin header toggles originExpandable and updates originIcon.
			case R.id.filter_by_origin:
				if (originExpandable.isExpanded())
				{
					originExpandable.setExpanded(false, true);
				}
				else
				{
					originExpandable.setExpanded(true, true);
				}

				originIcon.setImageResource(!originExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			// From here on, each header toggles the grade section of its own type code, 7 through
			// 16, and updates only its own icon.
			case R.id.filter_by_7DD_off:
				if (offExpandable.isExpanded())
				{
					offExpandable.setExpanded(false, true);
				}
				else
				{
					offExpandable.setExpanded(true, true);
				}

				offIcon.setImageResource(!offExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			case R.id.filter_by_7DD_def:
				if (defExpandable.isExpanded())
				{
					defExpandable.setExpanded(false, true);
				}
				else
				{
					defExpandable.setExpanded(true, true);
				}

				defIcon.setImageResource(!defExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			case R.id.filter_by_7DD_titi:
				if (titiExpandable.isExpanded())
				{
					titiExpandable.setExpanded(false, true);
				}
				else
				{
					titiExpandable.setExpanded(true, true);
				}

				titiIcon.setImageResource(!titiExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			case R.id.filter_by_7DD_tank:
				if (tankExpandable.isExpanded())
				{
					tankExpandable.setExpanded(false, true);
				}
				else
				{
					tankExpandable.setExpanded(true, true);
				}

				tankIcon.setImageResource(!tankExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			// The flank header toggles only flankExpandable. The other sections keep their state,
			// so any number can be open at once.
			case R.id.filter_by_7DD_flank:
				if (flankExpandable.isExpanded())
				{
					flankExpandable.setExpanded(false, true);
				}
				else
				{
					flankExpandable.setExpanded(true, true);
				}

				flankIcon.setImageResource(!flankExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			case R.id.filter_by_7DD_wing:
				if (wingExpandable.isExpanded())
				{
					wingExpandable.setExpanded(false, true);
				}
				else
				{
					wingExpandable.setExpanded(true, true);
				}

				wingIcon.setImageResource(!wingExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			case R.id.filter_by_7DD_overall:
				if (overallExpandable.isExpanded())
				{
					overallExpandable.setExpanded(false, true);
				}
				else
				{
					overallExpandable.setExpanded(true, true);
				}

				overallIcon.setImageResource(!overallExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			case R.id.filter_by_7DD_rush:
				if (rushExpandable.isExpanded())
				{
					rushExpandable.setExpanded(false, true);
				}
				else
				{
					rushExpandable.setExpanded(true, true);
				}

				rushIcon.setImageResource(!rushExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			case R.id.filter_by_7DD_buff:
				if (buffExpandable.isExpanded())
				{
					buffExpandable.setExpanded(false, true);
				}
				else
				{
					buffExpandable.setExpanded(true, true);
				}

				buffIcon.setImageResource(!buffExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
			// The bloody header is the last case. It toggles the type-16 section and sets
			// bloodyIcon to match.
			case R.id.filter_by_7DD_bloody:
				if (bloodyExpandable.isExpanded())
				{
					bloodyExpandable.setExpanded(false, true);
				}
				else
				{
					bloodyExpandable.setExpanded(true, true);
				}

				bloodyIcon.setImageResource(!bloodyExpandable.isExpanded() ? R.drawable.ic_plus2 : R.drawable.ic_minus2);
				break;
		}
	}
}
