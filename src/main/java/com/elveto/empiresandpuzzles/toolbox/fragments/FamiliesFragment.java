/*
 * Shows every family held in the family store as a list of rows, each with an icon, a name and a
 * description. onCreate caches the host activity and logs a screen view, onCreateView inflates the
 * empty layout, and onViewCreated fills it. The rows need the cached activity, so onCreate must
 * run before onViewCreated.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Family;

import app.helpers.SharedHelpers;
import app.database.store.FamilyStore;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * FamiliesFragment Klasse dient zur Anzeige aller Familien.
 */
public class FamiliesFragment extends Fragment {

    /**
     * Set in onCreate and used as the context for inflating rows and resolving icons. It is null
     * before onCreate runs.
     */
    public Activity act;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.act = getActivity();

        SharedHelpers.logScreenView("families", this.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_families, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final LinearLayout l = view.findViewById(R.id.families_frag_layout);

        // Clears earlier rows so that building the view again does not show each family twice.
        l.removeAllViews();

        final FamilyStore familyStore = App.dataManager.familyRepository;
        // Loops over a copy of the loaded list, which keeps the list the DAO returned apart from
        // this loop.
        for (final Family family : new ArrayList<>(familyStore.dao.loadAll())) {
            final View v = View.inflate(this.act, R.layout.fragment_families_item, null);
            final ImageView imageView = v.findViewById(R.id.family_frag_item_icon);
            final TextView nameView = v.findViewById(R.id.family_frag_item_name);

            final TextView descriptionView = v.findViewById(R.id.family_frag_item_description);

            // If the icon cannot be resolved, the icon is hidden with INVISIBLE rather than GONE.
            // It keeps its space, so the text stays lined up with rows that do have an icon.
            try {
                imageView.setImageResource(AppUtils.getDrawableId(this.act, family.getIcon()));
                imageView.setVisibility(View.VISIBLE);
            } catch (final Exception e) {
                imageView.setVisibility(View.INVISIBLE);
            }

            nameView.setText(family.getName());
            descriptionView.setText(family.getDescription());

            l.addView(v);

        }
    }
}
