/*
 * Shows the five limit-break quest entries (fire, ice, holy, dark, nature) and makes each one open
 * the quest page. For each element, onViewCreated looks up an Extra by its string key and lets
 * AppUtils put the Extra's name into the title view and hand back the matching item view. It then
 * attaches a click listener that navigates to R.id.quest_page with a bundle built by
 * createQuestBundle. An element whose Extra is not found keeps its layout untouched and gets no
 * listener, and the other elements are unaffected.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.quests;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import app.helpers.AppUtils;
import app.helpers.SharedHelpers;

public class QuestLimitBreakFragment extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs the screen under the "event_challenge" category, with this class's simple name as
        // the screen name.
        SharedHelpers.logScreenView("event_challenge", getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quests_limit_break, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Lookups run here, after inflation, because every Extra that is found is bound straight
        // into views of the inflated layout; a null result skips that element's whole block.
        Extra extra1 = App.dataManager.extraRepository.findByStringValue("limitbreak_fire");
        if (extra1 != null) {
            TextView titleView = view.findViewById(R.id.quest_limitbreak_fire_title);

            // The view returned here, not titleView, is the one that receives the click listener
            // below.
            View itemView = AppUtils.setExtraNameAndFind(extra1, titleView, view, R.id.quest_limitbreak_fire_item);

            Bundle bundle = createQuestBundle(extra1);

            // The bundle is built per element, so each item navigates with its own Extra as the
            // argument.
            AppUtils.setClickListenerWithArgs(R.id.quest_page, bundle, itemView);
        }

        Extra extra2 = App.dataManager.extraRepository.findByStringValue("limitbreak_ice");
        if (extra2 != null) {
            TextView titleView = view.findViewById(R.id.quest_limitbreak_ice_title);

            View itemView = AppUtils.setExtraNameAndFind(extra2, titleView, view, R.id.quest_limitbreak_ice_item);

            Bundle bundle = createQuestBundle(extra2);

            AppUtils.setClickListenerWithArgs(R.id.quest_page, bundle, itemView);
        }

        Extra extra3 = App.dataManager.extraRepository.findByStringValue("limitbreak_holy");
        if (extra3 != null) {
            TextView titleView = view.findViewById(R.id.quest_limitbreak_holy_title);

            View itemView = AppUtils.setExtraNameAndFind(extra3, titleView, view, R.id.quest_limitbreak_holy_item);

            Bundle bundle = createQuestBundle(extra3);

            AppUtils.setClickListenerWithArgs(R.id.quest_page, bundle, itemView);
        }

        Extra extra4 = App.dataManager.extraRepository.findByStringValue("limitbreak_dark");
        if (extra4 != null) {
            TextView titleView = view.findViewById(R.id.quest_limitbreak_dark_title);

            View itemView = AppUtils.setExtraNameAndFind(extra4, titleView, view, R.id.quest_limitbreak_dark_item);

            Bundle bundle = createQuestBundle(extra4);

            AppUtils.setClickListenerWithArgs(R.id.quest_page, bundle, itemView);
        }

        Extra extra5 = App.dataManager.extraRepository.findByStringValue("limitbreak_nature");
        if (extra5 != null) {
            TextView titleView = view.findViewById(R.id.quest_limitbreak_nature_title);

            View itemView = AppUtils.setExtraNameAndFind(extra5, titleView, view, R.id.quest_limitbreak_nature_item);

            Bundle bundle = createQuestBundle(extra5);

            AppUtils.setClickListenerWithArgs(R.id.quest_page, bundle, itemView);
        }
    }

    /**
     * Wraps the Extra under the "quest" key, which is the key QuestPageFragment reads its argument
     * from; putSerializable requires Extra to be Serializable.
     */
    public final Bundle createQuestBundle(Extra extra) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("quest", extra);
        return bundle;
    }
}
