/*
 * Event hub screen with two rows: one navigates to the challenge-events destination, the other to
 * the seasonal-events destination, both without arguments.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.R;

import androidx.navigation.Navigation;

public class EventsHomeFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, layout_* attributes on the layout's root element are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_events_home, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The listener finds the NavController from the clicked view, so these rows must sit
        // inside a NavHost.
        view.findViewById(R.id.event_home_challenge_event).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.drawer_challenge_event, null));
        view.findViewById(R.id.event_home_season_event).setOnClickListener(Navigation.createNavigateOnClickListener(R.id.drawer_challenge_event_season, null));
    }

}
