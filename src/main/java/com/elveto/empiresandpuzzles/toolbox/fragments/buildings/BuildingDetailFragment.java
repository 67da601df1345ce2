/*
 * Shows the detail screen for one building passed in through the fragment arguments. onCreate
 * reads the parcelable building and logs a screen view. onViewCreated then sets the toolbar title
 * and image, picks a table format from the building's name, and appends a header followed by one
 * row per level to the detail layout. Five name groups each use their own header and row layouts
 * and fill different columns. The building field set in onCreate is what onViewCreated reads, so
 * that call order is required.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.buildings;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Building;

import app.helpers.SharedHelpers;

/**
 * Keeps state between lifecycle callbacks: the activity and building captured in onCreate are used
 * later, once the view exists.
 */
public class BuildingDetailFragment extends Fragment
{
    /**
     * Cast from getActivity in onCreate, so the host must be a MainActivity; its toolbar field is
     * read when the view is built.
     */
    public MainActivity activity;

    /**
     * Set from the "building" argument; it keeps its null default when the fragment has no
     * arguments bundle.
     */
    public Building building;
    /**
     * Container that the table header and level rows are appended to, looked up in onViewCreated.
     */
    public LinearLayout detailLayout;
    public ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = (MainActivity) getActivity();

        Bundle arguments = getArguments();
        // getParcelable returns whatever object the creator of the fragment stored under the
        // "building" key.
        if(arguments != null)
            building = arguments.getParcelable("building");

        SharedHelpers.logScreenView("buildings", "buildings");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_building_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The title update is skipped when there is no host activity or the activity has no
        // toolbar; the rest of the view is still filled.
        if(activity != null)
        {
            Toolbar toolbar = activity.toolbar;
            if(toolbar != null)
                toolbar.setTitle(SharedHelpers.buildingName(activity, building));
        }

        detailLayout = view.findViewById(R.id.building_detail_layout);
        image = view.findViewById(R.id.building_detail_image);
        // SharedHelpers resolves the image resource id from the activity and the building.
        image.setImageResource(SharedHelpers.buildingImage(activity, building));

        // The name picks the column set. A name not listed in any case adds no header or rows,
        // leaving only the title and image.
        switch (building.getName())
        {
            case "house":
            case "barracks":
            case "forge":
            case "alchemy_lab":
            case "training_camp":
            case "stronghold":
            case "watchtower":
            case "hero_academy":
            case "hunters_lodge":
            {
                // Each case works on the same detail layout and uses its context both to inflate
                // rows and to look up colours.
                LinearLayout layout = detailLayout;
                Context context = layout.getContext();
                Resources resources = context.getResources();

                // Row counter for striping. Its value before the increment decides the colour, so
                // rows 0, 2 and 4 get grey_light and rows 1 and 3 get white.
                int count = 0;

                // The header is added first so it sits above every level row; rows follow in the
                // order getLevels returns them.
                layout.addView(View.inflate(context, R.layout.bld_iron_time_header, null));

                for(Building.BuildingLevel lv : building.getLevels())
                {
                    View rowView = View.inflate(layout.getContext(), R.layout.bld_iron_time, null);
                    rowView.setBackgroundColor(resources.getColor(count++ % 2 ==0 ? R.color.grey_light : R.color.white));

                    TextView iLvl = rowView.findViewById(R.id.bld_lvl);
                    TextView iIron = rowView.findViewById(R.id.bld_iron);
                    TextView iTime = rowView.findViewById(R.id.bld_time);

                    iLvl.setText(lv.getLevel());
                    // Prices longer than five characters that end in "000" lose the last three
                    // digits and gain "k". For example, "125000" becomes "125k" and "1000000"
                    // becomes "1000k", while "50000" (exactly five characters) and "12500" are
                    // shown as written.
                    if (lv.getPrice().endsWith("000") && lv.getPrice().length() > 5)
                    {
                        iIron.setText(String.format("%s%s", lv.getPrice().substring(0, lv.getPrice().length() - 3), "k"));
                    }
                    else
                        iIron.setText(lv.getPrice());
                    // The time text comes from SharedHelpers.buildTime, which is given the whole
                    // level object.
                    iTime.setText(SharedHelpers.buildTime(lv));

                    layout.addView(rowView);
                }
            } break;

            case "iron_storage":
            case "advanced_iron_storage":
            case "food_storage":
            case "advanced_food_storage":
            {
                LinearLayout layout = detailLayout;
                Context context = layout.getContext();
                Resources resources = context.getResources();

                int count = 0;

                // Storage buildings add a capacity column, so they use the capacity header and row
                // layouts; cost and time follow the same rules as the first group.
                layout.addView(View.inflate(context, R.layout.bld_iron_time_capacity_header, null));

                for(Building.BuildingLevel lv : building.getLevels())
                {
                    View rootView = View.inflate(layout.getContext(), R.layout.bld_iron_time_capacity, null);
                    rootView.setBackgroundColor(resources.getColor(count++ % 2 ==0 ? R.color.grey_light : R.color.white));

                    TextView iLvl = rootView.findViewById(R.id.bld_lvl);
                    TextView iIron = rootView.findViewById(R.id.bld_iron);
                    TextView iTime = rootView.findViewById(R.id.bld_time);
                    TextView iCapacity = rootView.findViewById(R.id.bld_capacity);

                    iLvl.setText(lv.getLevel());
                    // Same "k" shortening as the first group: only strings longer than five
                    // characters that end in "000" are cut.
                    if (lv.getPrice().endsWith("000") && lv.getPrice().length() > 5)
                    {
                        iIron.setText(String.format("%s%s", lv.getPrice().substring(0, lv.getPrice().length() - 3), "k"));
                    }
                    else
                        iIron.setText(lv.getPrice());
                    iTime.setText(SharedHelpers.buildTime(lv));
                    // The capacity cell shows getStorage exactly as returned.
                    iCapacity.setText(lv.getStorage());

                    layout.addView(rootView);
                }
            } break;

            case "farm":
            case "advanced_farm":
            {
                LinearLayout layout = detailLayout;
                Context context = layout.getContext();
                Resources resources = context.getResources();

                int count = 0;

                // Farms add a per-hour column before capacity; that per-hour cell is filled from
                // getFoodrecruit.
                layout.addView(View.inflate(context, R.layout.bld_iron_time_foodhour_capacity_header, null));

                for(Building.BuildingLevel lv : building.getLevels())
                {
                    View rootView = View.inflate(layout.getContext(), R.layout.bld_iron_time_foodhour_capacity, null);
                    rootView.setBackgroundColor(resources.getColor(count++ % 2 ==0 ? R.color.grey_light : R.color.white));

                    TextView iLvl = rootView.findViewById(R.id.bld_lvl);
                    TextView iIron = rootView.findViewById(R.id.bld_iron);
                    TextView iTime = rootView.findViewById(R.id.bld_time);
                    TextView iFoodhour = rootView.findViewById(R.id.bld_foodhour);
                    TextView iCapacity = rootView.findViewById(R.id.bld_capacity);

                    iLvl.setText(lv.getLevel());
                    // Unlike the groups above, farm-type rows take their cost text from SharedHelpers.shortPrice
                    // rather than from the inline "k" shortening.
                    iIron.setText(SharedHelpers.shortPrice(lv));
                    iTime.setText(SharedHelpers.buildTime(lv));
                    iFoodhour.setText(lv.getFoodrecruit());
                    iCapacity.setText(lv.getStorage());

                    layout.addView(rootView);
                }
            } break;

            case "advanced_house":
            {
                LinearLayout layout = detailLayout;
                Context context = layout.getContext();
                Resources resources = context.getResources();

                int count = 0;

                // The advanced house uses its own header and row layouts, putting getFoodrecruit
                // in the per-hour view and getStorage in the capacity view.
                layout.addView(View.inflate(context, R.layout.bld_iron_time_rechour_capacity_header, null));

                for(Building.BuildingLevel lv : building.getLevels())
                {
                    View rootView = View.inflate(layout.getContext(), R.layout.bld_iron_time_rechour_capacity, null);
                    rootView.setBackgroundColor(resources.getColor(count++ % 2 ==0 ? R.color.grey_light : R.color.white));

                    TextView iLvl = rootView.findViewById(R.id.bld_lvl);
                    TextView iIron = rootView.findViewById(R.id.bld_iron);
                    TextView iTime = rootView.findViewById(R.id.bld_time);
                    // iCapacity holds the per-hour cell (bld_per_hour) and iCapacity2 holds the
                    // capacity cell (bld_capacity).
                    TextView iCapacity = rootView.findViewById(R.id.bld_per_hour);
                    TextView iCapacity2 = rootView.findViewById(R.id.bld_capacity);

                    iLvl.setText(lv.getLevel());
                    iIron.setText(SharedHelpers.shortPrice(lv));
                    iTime.setText(SharedHelpers.buildTime(lv));
                    iCapacity.setText(lv.getFoodrecruit());
                    iCapacity2.setText(lv.getStorage());

                    layout.addView(rootView);
                }
            } break;

            case "mine":
            case "advanced_mine":
            {
                LinearLayout layout = detailLayout;
                Context context = layout.getContext();
                Resources resources = context.getResources();

                int count = 0;

                // Mines reverse the resources: the cost cell is bld_food, filled from shortPrice,
                // and the iron-per-hour cell is filled from getFoodrecruit.
                layout.addView(View.inflate(context, R.layout.bld_food_time_ironhour_capacity_header, null));

                for(Building.BuildingLevel lv : building.getLevels())
                {
                    View rootView = View.inflate(layout.getContext(), R.layout.bld_food_time_ironhour_capacity, null);
                    rootView.setBackgroundColor(resources.getColor(count++ % 2 ==0 ? R.color.grey_light : R.color.white));

                    TextView iLvl = rootView.findViewById(R.id.bld_lvl);
                    TextView iFood = rootView.findViewById(R.id.bld_food);
                    TextView iTime = rootView.findViewById(R.id.bld_time);
                    TextView iIronhour = rootView.findViewById(R.id.bld_ironhour);
                    TextView iCapacity = rootView.findViewById(R.id.bld_capacity);

                    iLvl.setText(lv.getLevel());
                    iFood.setText(SharedHelpers.shortPrice(lv));
                    iTime.setText(SharedHelpers.buildTime(lv));
                    iIronhour.setText(lv.getFoodrecruit());
                    iCapacity.setText(lv.getStorage());

                    layout.addView(rootView);
                }
            } break;
        }
    }
}
