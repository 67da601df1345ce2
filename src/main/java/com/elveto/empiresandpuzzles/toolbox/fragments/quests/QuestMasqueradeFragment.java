/*
 * Lists the six parts of the masquerade quest and links each part to the quest page. A parent
 * Extra keyed "masquerade" supplies both the toolbar title and the base name. Each part's Extra
 * ("masquerade1" to "masquerade6") is looked up separately, titled with the base name plus a Roman
 * numeral, renamed to the base name, and bundled as the navigation argument. If the parent is
 * missing, no part is titled or wired, even when the part's own Extra exists. The activity
 * captured in onCreate is reused in onViewCreated to reach its toolbar.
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

import androidx.navigation.Navigation;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import app.helpers.SharedHelpers;

public class QuestMasqueradeFragment extends Fragment {

    /**
     * Host activity, cast in onCreate; if getActivity returns null at that point, this stays null
     * and the toolbar title is simply not set.
     */
    public MainActivity mainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();

        // Logs the screen under the "quest_masquerade" category with this class's simple name.
        SharedHelpers.logScreenView("quest_masquerade", getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quests_masquerade, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Looked up first because its name feeds both the toolbar and every part below.
        Extra masquerade = App.dataManager.extraRepository.findByStringValue("masquerade");
        // The parent Extra, the host activity and its toolbar may each be absent, and any null
        // skips only the title, not the part items.
        if (masquerade != null && mainActivity != null && mainActivity.toolbar != null) {
            mainActivity.toolbar.setTitle(masquerade.getName());
        }

        Extra masquerade1 = App.dataManager.extraRepository.findByStringValue("masquerade1");
        // Each part needs both its own Extra and the parent, because the parent's name builds the
        // part's title.
        if (masquerade != null && masquerade1 != null) {
            TextView titleView = view.findViewById(R.id.quest_masquerade1_title);
            // Worked example: with a parent name of "Event", this gives "Event I"; parts 2 to 6
            // append II, III, IV, V and VI in the same way.
            String titleText = String.format("%s I", masquerade.getName());
            titleView.setText(titleText);

            // The part's own name is replaced by the parent's name before bundling, so the page
            // opened from this item receives the base name; the numeral appears only in this
            // list's title view.
            masquerade1.setName(masquerade.getName());
            View itemView1 = view.findViewById(R.id.quest_masquerade1_item);
            Bundle bundle = createQuestBundle(masquerade1);

            // The listener navigates to the quest_page destination with this bundle on every tap
            // of the item.
            itemView1.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }

        Extra masquerade2 = App.dataManager.extraRepository.findByStringValue("masquerade2");
        if (masquerade != null && masquerade2 != null) {
            TextView titleView = view.findViewById(R.id.quest_masquerade2_title);
            String titleText = String.format("%s II", masquerade.getName());
            titleView.setText(titleText);

            masquerade2.setName(masquerade.getName());
            View itemView2 = view.findViewById(R.id.quest_masquerade2_item);
            Bundle bundle = createQuestBundle(masquerade2);

            itemView2.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }

        Extra masquerade3 = App.dataManager.extraRepository.findByStringValue("masquerade3");
        if (masquerade != null && masquerade3 != null) {
            TextView titleView = view.findViewById(R.id.quest_masquerade3_title);
            String titleText = String.format("%s III", masquerade.getName());
            titleView.setText(titleText);

            masquerade3.setName(masquerade.getName());
            View itemView3 = view.findViewById(R.id.quest_masquerade3_item);
            Bundle bundle = createQuestBundle(masquerade3);

            itemView3.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }

        Extra masquerade4 = App.dataManager.extraRepository.findByStringValue("masquerade4");
        if (masquerade != null && masquerade4 != null) {
            TextView titleView = view.findViewById(R.id.quest_masquerade4_title);
            String titleText = String.format("%s IV", masquerade.getName());
            titleView.setText(titleText);

            masquerade4.setName(masquerade.getName());
            View itemView4 = view.findViewById(R.id.quest_masquerade4_item);
            Bundle bundle = createQuestBundle(masquerade4);

            itemView4.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }

        Extra masquerade5 = App.dataManager.extraRepository.findByStringValue("masquerade5");
        if (masquerade != null && masquerade5 != null) {
            TextView titleView = view.findViewById(R.id.quest_masquerade5_title);
            String titleText = String.format("%s V", masquerade.getName());
            titleView.setText(titleText);

            masquerade5.setName(masquerade.getName());
            View itemView5 = view.findViewById(R.id.quest_masquerade5_item);
            Bundle bundle = createQuestBundle(masquerade5);

            itemView5.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }

        Extra masquerade6 = App.dataManager.extraRepository.findByStringValue("masquerade6");
        if (masquerade != null && masquerade6 != null) {
            TextView titleView = view.findViewById(R.id.quest_masquerade6_title);
            String titleText = String.format("%s VI", masquerade.getName());
            titleView.setText(titleText);

            masquerade6.setName(masquerade.getName());
            View itemView6 = view.findViewById(R.id.quest_masquerade6_item);
            Bundle bundle = createQuestBundle(masquerade6);

            itemView6.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }
    }

    /**
     * Same wrapping as in the limit-break list: the Extra goes under the "quest" key that
     * QuestPageFragment reads.
     */
    public final Bundle createQuestBundle(Extra extra) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("quest", extra);
        return bundle;
    }
}
