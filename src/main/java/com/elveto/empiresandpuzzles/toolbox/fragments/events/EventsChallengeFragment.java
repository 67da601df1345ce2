/*
 * Builds the challenge-events list screen. Each of six fixed repository keys is looked up as an
 * Extra. For each one found, its title view is labelled and its item is wired to open the
 * challenge page destination with that Extra and a display label. The lookups run in onViewCreated
 * against App.dataManager's extra repository. A key with no stored Extra leaves its layout row
 * without a listener from this code.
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

public class EventsChallengeFragment extends Fragment {

    /**
     * Packs what the challenge page reads back: the Extra under "event" (so it must be
     * Serializable) and the label under "origin". EventsChallengePageFragment.onCreate reads these
     * same keys, so renaming one here needs the same rename there.
     */
    public final Bundle buildArguments(Extra e, String origin) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("event", e);
        bundle.putString("origin", origin);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, not on each view recreation, tagged "event_challenge"
        // with the runtime class name.
        SharedHelpers.logScreenView("event_challenge", this.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events_challenge, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        View myView;
        Bundle bundle;
        TextView textView;
        // Example: if "festival_challenge" resolves to an Extra, the festival title view goes to
        // the helper with it. The view it returns gets a listener carrying {event: that Extra,
        // origin: "Challenge Festival"}. A null result skips the whole block.
        Extra e = App.dataManager.extraRepository.findByStringValue("festival_challenge");
        if (e != null) {
            textView = view.findViewById(R.id.event_festival_title);
            myView = AppUtils.setExtraNameAndFind(e, textView, view, R.id.event_festival_item);
            bundle = buildArguments(e, "Challenge Festival");
            AppUtils.setClickListenerWithArgs(R.id.fragment_challenge_page, bundle, myView);
        }
        // The following blocks repeat this pattern and reuse e, textView, myView and bundle, so
        // each block reassigns all of them. Adding an event needs its own key, title id, item id
        // and label.
        e = App.dataManager.extraRepository.findByStringValue("leagueofvillains");
        if (e != null) {
            textView = view.findViewById(R.id.event_villains_title);
            myView = AppUtils.setExtraNameAndFind(e, textView, view, R.id.event_villains_item);
            bundle = buildArguments(e, "League of Villains");
            AppUtils.setClickListenerWithArgs(R.id.fragment_challenge_page, bundle, myView);
        }
        e = App.dataManager.extraRepository.findByStringValue("starfallcircus");
        if (e != null) {
            textView = view.findViewById(R.id.event_circus_title);
            myView = AppUtils.setExtraNameAndFind(e, textView, view, R.id.event_circus_item);
            bundle = buildArguments(e, "Starfall Circus");
            AppUtils.setClickListenerWithArgs(R.id.fragment_challenge_page, bundle, myView);
        }
        e = App.dataManager.extraRepository.findByStringValue("slayers");
        if (e != null) {
            textView = view.findViewById(R.id.event_slayers_title);
            myView = AppUtils.setExtraNameAndFind(e, textView, view, R.id.event_slayers_item);
            bundle = buildArguments(e, "Slayers of Fell Shadows");
            AppUtils.setClickListenerWithArgs(R.id.fragment_challenge_page, bundle, myView);
        }
        e = App.dataManager.extraRepository.findByStringValue("clashofknights");
        if (e != null) {
            textView = view.findViewById(R.id.event_clash_knights_title);
            myView = AppUtils.setExtraNameAndFind(e, textView, view, R.id.event_clash_knights_item);
            bundle = buildArguments(e, "Clash of Knights");
            AppUtils.setClickListenerWithArgs(R.id.fragment_challenge_page, bundle, myView);
        }
        // All six blocks target the same fragment_challenge_page destination, and only the bundle
        // tells the page which event to show.
        e = App.dataManager.extraRepository.findByStringValue("sanctuary_challenge");
        if (e != null) {
            textView = view.findViewById(R.id.event_sanctuary_title);
            myView = AppUtils.setExtraNameAndFind(e, textView, view, R.id.event_sanctuary_item);
            bundle = buildArguments(e, "Sanctuary of Gargoyles");
            AppUtils.setClickListenerWithArgs(R.id.fragment_challenge_page, bundle, myView);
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
