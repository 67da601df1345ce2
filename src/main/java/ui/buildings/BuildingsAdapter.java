/*
 * Binds a list of buildings to a RecyclerView. Each row shows a name and an image resource, both
 * resolved through SharedHelpers for the activity. Tapping a row navigates to the building detail
 * destination with the Building passed as a parcelable under the key "building". The adapter keeps
 * the list it was given and reads it on every count and bind, so changes to that list appear only
 * after the adapter is notified.
 */
package ui.buildings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.Navigation;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Building;

import app.helpers.SharedHelpers;

import java.util.ArrayList;

/**
 * Custom adapter for managing buildings items on the list
 */
public class BuildingsAdapter extends RecyclerView.Adapter {

	/**
	 * Looks up the row's name and image views once, when the holder is created, so binding does
	 * not search the layout again.
	 */
	public class BuildingViewHolder extends RecyclerView.ViewHolder {
	    public View itemView;
	    public TextView nameView;
	    public ImageView imageView;

	    public BuildingViewHolder(View itemView) {
	        super(itemView);
	        this.itemView = itemView;
	        nameView = itemView.findViewById(R.id.building_item_name);
            imageView = this.itemView.findViewById(R.id.building_item_image);
	    }
	}
	
	public ArrayList<Building> buildings;
	public Activity context;
	
	/**
	 * The list reference is stored as given; a null list makes getItemCount throw.
	 */
	public BuildingsAdapter(FragmentActivity current, ArrayList<Building> buildingList) {

		buildings = buildingList;
        context = current;
	}
	
	@Override
	public int getItemCount() {
		return buildings.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates BuildingViewHolder
		// instances.
		BuildingViewHolder buildingHolder = (BuildingViewHolder) holder;

		Building building = buildings.get(position);
		String name = SharedHelpers.buildingName(context, building);
		buildingHolder.nameView.setText(name);

		int image = SharedHelpers.buildingImage(context, building);
		buildingHolder.imageView.setImageResource(image);

		// A new bundle and click listener are set on every bind, because a recycled row may have
		// shown a different building before.
		Bundle bundle = new Bundle();
		bundle.putParcelable("building", building);
        buildingHolder.itemView.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.fragment_building_detail, bundle));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		// The item is inflated against its parent, so layout parameters on its root element are
		// applied.
		View card = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.building_item, viewGroup, false);

		return new BuildingViewHolder(card);
	}
}
