/*
 * Builds the seasonal-events list screen in the same pattern as the challenge list. Four fixed
 * repository keys are looked up. Each Extra found labels its title view and wires its item to open
 * the season page destination with a bundle holding the Extra and a display label. Keys not found
 * leave their rows without a listener from this code.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.events;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import app.helpers.AppUtils;
import app.helpers.SharedHelpers;

public class EventsSeasonalFragment extends Fragment {

    /**
     * Uses the same "origin" and "event" keys that EventsSeasonalPageFragment.onCreate reads back.
     * Their insertion order into the Bundle has no effect.
     */
    public final Bundle buildArguments(Extra e, String origin) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", origin);
        bundle.putSerializable("event", e);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment instance under "event_season", not on view recreation.
        SharedHelpers.logScreenView("event_season", this.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events_season, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        View myView;
        Bundle bundle;
        TextView textView;
        // Example: a found "santachallenge" Extra gives the view returned for event_santa_item a
        // bundle of {origin: "Santa's Challenge", event: that Extra}. Null skips the block.
        Extra e = App.dataManager.extraRepository.findByStringValue("santachallenge");
        if (e != null) {
            textView = view.findViewById(R.id.season_santa);
            myView = AppUtils.setExtraNameAndFind(e, textView, view,R.id.event_santa_item);
            bundle = buildArguments(e, "Santa's Challenge");
            AppUtils.setClickListenerWithArgs(R.id.fragment_season_page,bundle, myView);
        }
        // Variables are shared across blocks, so each block reassigns textView, myView and bundle
        // before passing them on.
        e = App.dataManager.extraRepository.findByStringValue("springvale");
        if (e != null) {
            textView = view.findViewById(R.id.season_springvale);
            myView = AppUtils.setExtraNameAndFind(e, textView, view, R.id.event_springvale_item);
            bundle = buildArguments(e, "Springvale");
            AppUtils.setClickListenerWithArgs(R.id.fragment_season_page,bundle,myView);
        }
        e = App.dataManager.extraRepository.findByStringValue("sandempire");
        if (e != null) {
            textView = view.findViewById(R.id.season_sandempire);
            myView = AppUtils.setExtraNameAndFind(e, textView, view, R.id.event_sandempires_item);
            bundle = buildArguments(e, "Sand Empire");
            AppUtils.setClickListenerWithArgs(R.id.fragment_season_page,bundle,myView);
        }
        e = App.dataManager.extraRepository.findByStringValue("returntomorlovia");
        if (e != null) {
            textView = view.findViewById(R.id.season_morlovia);
            myView = AppUtils.setExtraNameAndFind(e, textView, view, R.id.event_morlovia_item);
            bundle = buildArguments(e, "Return to Morlovia");
            AppUtils.setClickListenerWithArgs(R.id.fragment_season_page,bundle,myView);
        }
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
