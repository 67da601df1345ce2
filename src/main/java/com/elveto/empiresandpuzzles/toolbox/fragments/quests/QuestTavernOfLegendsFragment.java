/*
 * Shows the Tavern of Legends quest group. onCreate keeps the hosting MainActivity and logs a
 * screen view; onViewCreated then looks up a parent record "tavernoflegends" and four stage
 * records "tavernoflegends1" to "tavernoflegends4". The parent's name becomes the toolbar title
 * and the base of each stage title, with a Roman numeral added. Each stage record is renamed to
 * the parent's name before it is bundled for the quest_page destination. A stage row is wired only
 * when both the parent and its own record exist. Unlike the other quest lists, listeners here are
 * built directly with Navigation.createNavigateOnClickListener.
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

public class QuestTavernOfLegendsFragment extends Fragment {

    /**
     * Set in onCreate from getActivity(), and the cast throws ClassCastException if the host is
     * not a MainActivity. onViewCreated checks it for null before touching the toolbar.
     */
    public MainActivity mainActivity;

    /**
     * Uses the same "quest" key as the other quest lists and makes a new Bundle per stage, so each
     * listener keeps its own record.
     */
    public final Bundle createQuestBundle(Extra quest) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("quest", quest);
        return arguments;
    }

    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // Runs once per fragment instance, not each time the view is recreated, and logs the
        // screen name "quest_tavernoflegends" together with the class's simple name.
        SharedHelpers.logScreenView("quest_tavernoflegends", this.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_quests_tavern_of_legends, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {


        Extra tolQuest = App.dataManager.extraRepository.findByStringValue("tavernoflegends");

        // If the parent record or the host activity is missing, the toolbar title is left as it
        // was.
        if (tolQuest != null && mainActivity != null) {

            if (mainActivity.toolbar != null)
                mainActivity.toolbar.setTitle(tolQuest.getName());
        }

        Extra tolQuest1 = App.dataManager.extraRepository.findByStringValue("tavernoflegends1");
        // Requiring the parent as well means that if "tavernoflegends" is absent, none of the four
        // stage rows gets a title or a listener.
        if (tolQuest != null && tolQuest1 != null) {
            TextView title = view.findViewById(R.id.quest_tavernoflegends1_title);
            // The numeral is fixed per block, not taken from the key: with a parent named "Tavern"
            // this row reads "Tavern I" and the fourth reads "Tavern IV".
            title.setText(String.format("%s I", tolQuest.getName()));
            // The rename runs before createQuestBundle, so the record that reaches quest_page
            // carries the parent's name instead of its own stored one.
            tolQuest1.setName(tolQuest.getName());
            View item = view.findViewById(R.id.quest_tavernoflegends1_item);
            Bundle bundle = createQuestBundle(tolQuest1);
            // The listener navigates to quest_page with this stage's bundle when the row is
            // tapped.
            item.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }

        Extra tolQuest2 = App.dataManager.extraRepository.findByStringValue("tavernoflegends2");
        if (tolQuest != null && tolQuest2 != null) {
            TextView title = view.findViewById(R.id.quest_tavernoflegends2_title);
            title.setText(String.format("%s II", tolQuest.getName()));
            tolQuest2.setName(tolQuest.getName());
            View item = view.findViewById(R.id.quest_tavernoflegends2_item);
            Bundle bundle = createQuestBundle(tolQuest2);
            item.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }

        Extra tolQuest3 = App.dataManager.extraRepository.findByStringValue("tavernoflegends3");
        if (tolQuest != null && tolQuest3 != null) {
            TextView title = view.findViewById(R.id.quest_tavernoflegends3_title);
            title.setText(String.format("%s III", tolQuest.getName()));
            tolQuest3.setName(tolQuest.getName());
            View item = view.findViewById(R.id.quest_tavernoflegends3_item);
            Bundle bundle = createQuestBundle(tolQuest3);
            item.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }

        // Adding a stage needs a new key, new title and item ids in the layout, and its own
        // numeral suffix, because every block hard-codes all four.
        Extra tolQuest4 = App.dataManager.extraRepository.findByStringValue("tavernoflegends4");
        if (tolQuest != null && tolQuest4 != null) {
            TextView title = view.findViewById(R.id.quest_tavernoflegends4_title);
            title.setText(String.format("%s IV", tolQuest.getName()));
            tolQuest4.setName(tolQuest.getName());
            View item = view.findViewById(R.id.quest_tavernoflegends4_item);
            Bundle bundle = createQuestBundle(tolQuest4);
            item.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quest_page, bundle));
        }
    }
}
