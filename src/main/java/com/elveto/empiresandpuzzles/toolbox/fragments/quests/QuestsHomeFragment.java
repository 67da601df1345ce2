/*
 * Builds the quests home screen: onViewCreated looks up six top-level quest records in
 * App.dataManager.extraRepository and wires a row for each record found. It then wires the trials
 * and rare-quests rows, which need no record. Rows that lead to another list screen navigate with
 * no arguments, while the ninja tower and tower of magic rows go straight to quest_page with their
 * record in a bundle under "quest". Titles and listeners are set through AppUtils, except for the
 * trials row, which builds its listener with Navigation.createNavigateOnClickListener.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.quests;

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
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import app.helpers.AppUtils;

public class QuestsHomeFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_quests_home, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // A null lookup leaves that row without a record title or a listener, and the lookups
        // after it still run.
        Extra masqueradequest = App.dataManager.extraRepository.findByStringValue("masquerade");
        if (masqueradequest != null) {
            TextView masqueradeTitle = view.findViewById(R.id.quest_title_masquerade);
            View masqueradeItem = AppUtils.setExtraNameAndFind(masqueradequest, masqueradeTitle, view, R.id.quest_home_masquerade);
            // Null arguments: the record here only supplies the row's name, and the destination
            // receives nothing.
            AppUtils.setClickListenerWithArgs(R.id.quests_masquerade, null, masqueradeItem);
        }

        Extra tavernOfLegendsQuest = App.dataManager.extraRepository.findByStringValue("tavernoflegends");
        if (tavernOfLegendsQuest != null) {
            TextView title = view.findViewById(R.id.quest_title_tavern);
            View item = AppUtils.setExtraNameAndFind(tavernOfLegendsQuest, title, view, R.id.quest_home_tavern);
            AppUtils.setClickListenerWithArgs(R.id.quests_tavernoflegends, null, item);
        }

        Extra ninjaQuest = App.dataManager.extraRepository.findByStringValue("ninjatower");
        if (ninjaQuest != null) {
            TextView ninjaTitle = view.findViewById(R.id.quest_title_ninja);
            View ninjaItem = AppUtils.setExtraNameAndFind(ninjaQuest, ninjaTitle, view, R.id.quest_home_ninja);
            // Built inline instead of through a helper, but it uses the same "quest" key the
            // quest_page destination gets from every other quest list.
            Bundle ninjaBundle = new Bundle();
            ninjaBundle.putSerializable("quest", ninjaQuest);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, ninjaBundle, ninjaItem);
        }

        Extra limitBreakQuest = App.dataManager.extraRepository.findByStringValue("limitbreak");
        if (limitBreakQuest != null) {
            TextView title = view.findViewById(R.id.quest_title_limitbreak);
            View item = AppUtils.setExtraNameAndFind(limitBreakQuest, title, view, R.id.quest_home_limitbreak);
            AppUtils.setClickListenerWithArgs(R.id.quests_limitbreak, null, item);
        }

        // The key "mythic_titans" is the only one here with an underscore, and its destination id
        // quest_mythic_titan has no plural "quests_" prefix.
        Extra mythicTitansQuest = App.dataManager.extraRepository.findByStringValue("mythic_titans");
        if (mythicTitansQuest != null) {
            TextView title = view.findViewById(R.id.quest_title_mythic_titan);
            View item = AppUtils.setExtraNameAndFind(mythicTitansQuest, title, view, R.id.quest_home_mythic_titan);
            AppUtils.setClickListenerWithArgs(R.id.quest_mythic_titan, null, item);
        }

        Extra magicTowerQuest = App.dataManager.extraRepository.findByStringValue("towerofmagic");
        if (magicTowerQuest != null) {
            TextView title = view.findViewById(R.id.quest_title_magic_tower);
            View item = AppUtils.setExtraNameAndFind(magicTowerQuest, title, view, R.id.quest_home_magic_tower);
            Bundle magicTowerBundle = new Bundle();
            magicTowerBundle.putSerializable("quest", magicTowerQuest);
            // Like the ninja tower row, this row opens quest_page directly instead of an
            // intermediate list.
            AppUtils.setClickListenerWithArgs(R.id.quest_page, magicTowerBundle, item);
        }

        // Trials and rare quests have no repository lookup, so these two rows are wired every time
        // the view is created and no title is set on them from a record.
        View trialsItem = view.findViewById(R.id.quest_home_trials);
        trialsItem.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.quests_trials, null));

        View rareItem = view.findViewById(R.id.quest_home_rare_quests);
        AppUtils.setClickListenerWithArgs(R.id.quests_rare, null, rareItem);

    }
}
