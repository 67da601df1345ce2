/*
 * Builds the trials list: onViewCreated looks up ten trial records in
 * App.dataManager.extraRepository and wires the matching rows in fragment_quests_trials. Each key
 * is "trials" followed by the trial's name. For each record found, AppUtils.setExtraNameAndFind is
 * given the record, its title TextView, the root view and the row id. The view it returns receives
 * a listener from AppUtils.setClickListenerWithArgs that opens quest_page with a bundle from
 * createQuestBundle. The repository is the only shared state, so a missing record affects only its
 * own row.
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

public class QuestTrialsFragment extends Fragment {

    /**
     * Returns a fresh Bundle holding the quest under "quest", the key that quest_page bundles use
     * throughout this package. Because each call makes a new Bundle, rows never share arguments.
     */
    public final Bundle createQuestBundle(Extra quest) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("quest", quest);
        return arguments;
    }

    /**
     * Both onAttach and onCreate only call through to the Fragment base class.
     */
    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves it to the fragment manager to add the view to the
        // container, while the container still supplies layout parameters.
        return inflater.inflate(R.layout.fragment_quests_trials, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {


        // Keys and view ids line up here: the key "trialsstrength" drives the quest_trial_strength
        // title and item, and the same pattern holds in every block below.
        Extra strengthQuest = App.dataManager.extraRepository.findByStringValue("trialsstrength");
        // When the record is missing, the row gets no listener and no title from a record; the
        // later blocks still run.
        if (strengthQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_strength_title);
            // The view that receives the click listener is the one this helper returns, not a
            // separate findViewById.
            View item = AppUtils.setExtraNameAndFind(strengthQuest, title, view, R.id.quest_trial_strength_item);
            // The bundle is built inside the null check, so createQuestBundle never receives null
            // here.
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(strengthQuest), item);
        }

        Extra fortitudeQuest = App.dataManager.extraRepository.findByStringValue("trialsfortitude");
        if (fortitudeQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_fortitude_title);
            View item = AppUtils.setExtraNameAndFind(fortitudeQuest, title, view, R.id.quest_trial_fortitude_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(fortitudeQuest), item);
        }

        Extra mysticismQuest = App.dataManager.extraRepository.findByStringValue("trialsmysticism");
        if (mysticismQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_mysticism_title);
            View item = AppUtils.setExtraNameAndFind(mysticismQuest, title, view, R.id.quest_trial_mysticism_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(mysticismQuest), item);
        }

        Extra serenityQuest = App.dataManager.extraRepository.findByStringValue("trialsserenity");
        if (serenityQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_serenity_title);
            View item = AppUtils.setExtraNameAndFind(serenityQuest, title, view, R.id.quest_trial_serenity_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(serenityQuest), item);
        }

        // Each block repeats the same three steps in the same order (lookup, title and item,
        // listener), and the order of the blocks themselves does not matter.
        Extra survivalQuest = App.dataManager.extraRepository.findByStringValue("trialssurvival");
        if (survivalQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_survival_title);
            View item = AppUtils.setExtraNameAndFind(survivalQuest, title, view, R.id.quest_trial_survival_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(survivalQuest), item);
        }

        Extra pietyQuest = App.dataManager.extraRepository.findByStringValue("trialspiety");
        if (pietyQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_piety_title);
            View item = AppUtils.setExtraNameAndFind(pietyQuest, title, view, R.id.quest_trial_piety_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(pietyQuest), item);
        }

        Extra decimationQuest = App.dataManager.extraRepository.findByStringValue("trialsdecimation");
        if (decimationQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_decimation_title);
            View item = AppUtils.setExtraNameAndFind(decimationQuest, title, view, R.id.quest_trial_decimation_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(decimationQuest), item);
        }

        Extra natureQuest = App.dataManager.extraRepository.findByStringValue("trialsnature");
        if (natureQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_nature_title);
            View item = AppUtils.setExtraNameAndFind(natureQuest, title, view, R.id.quest_trial_nature_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(natureQuest), item);
        }

        Extra shadowsQuest = App.dataManager.extraRepository.findByStringValue("trialsshadows");
        if (shadowsQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_shadows_title);
            View item = AppUtils.setExtraNameAndFind(shadowsQuest, title, view, R.id.quest_trial_shadows_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(shadowsQuest), item);
        }

        // Justice is the last of the ten trials. A new trial needs a repository key, a title id
        // and an item id added together, because its block depends on all three.
        Extra justiceQuest = App.dataManager.extraRepository.findByStringValue("trialsjustice");
        if (justiceQuest != null) {
            TextView title = view.findViewById(R.id.quest_trial_justice_title);
            View item = AppUtils.setExtraNameAndFind(justiceQuest, title, view, R.id.quest_trial_justice_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(justiceQuest), item);
        }
    }
}
