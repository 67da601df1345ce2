/*
 * Lists the buildings in a three-column grid. onViewCreated sets up the RecyclerView and starts a
 * background task that reads data/buildings.json from the assets and parses it with Gson into
 * Building objects. The task then hands the list to a BuildingsAdapter on the main thread. The
 * buildings field is shared by the task's three steps.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.buildings;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Building;

import app.helpers.SharedHelpers;

import java.util.ArrayList;

import ui.buildings.BuildingListTypeToken;
import ui.buildings.BuildingsAdapter;
import app.util.AppUtils;

public class BuildingsFragment extends Fragment
{
    public FragmentActivity activity;
    public RecyclerView recycler;
    public BuildingsAdapter adapter;
    /**
     * Written only by the task: empty after onPreExecute, replaced in doInBackground, then passed
     * to the adapter.
     */
    public ArrayList<Building> buildings;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        SharedHelpers.logScreenView("buildings", "buildings");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_buildings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        recycler = view.findViewById(R.id.buildings_recycler);
        recycler.setLayoutManager(new GridLayoutManager(activity, 3));

        // The recycler has no adapter until the task finishes, so the grid starts out empty.
        new BuildingsLoadTask().execute();
    }

    /**
     * The task is an inner class so it can write the fragment's fields; the annotation suppresses
     * the lint warning about that outer reference.
     */
    @SuppressLint("StaticFieldLeak")
    public class BuildingsLoadTask extends AsyncTask<Object, Object, Object>
    {

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();

            buildings = new ArrayList<>();
        }

        @Override
        public Object doInBackground(Object... objects)
        {
            // Runs off the main thread, so reading and parsing the file here does not block the
            // UI.
            String jsonBuildings = AppUtils.readAssetText(activity, "data/buildings.json");
            // BuildingListTypeToken supplies the generic list type that Gson deserialises into.
            buildings = (ArrayList<Building>) SharedHelpers.gson().fromJson(jsonBuildings, new BuildingListTypeToken().getType());
            return null;
        }

        @Override
        public void onPostExecute(Object o)
        {
            super.onPostExecute(o);

            // Runs on the main thread after doInBackground returns, so the RecyclerView can be
            // updated here.
            adapter = new BuildingsAdapter(activity, buildings);
            recycler.setAdapter(adapter);
        }
    }
}
