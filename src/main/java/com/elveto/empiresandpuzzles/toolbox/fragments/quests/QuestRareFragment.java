/*
 * Builds the rare-quests list: onViewCreated looks up seven quest records in the shared
 * App.dataManager.extraRepository by fixed string keys and wires one row for each record it finds.
 * For each match, AppUtils.setExtraNameAndFind receives the record, the row's title TextView, the
 * root view and the row id. The view it returns gets a listener from
 * AppUtils.setClickListenerWithArgs that targets the quest_page destination with a bundle from
 * createQuestBundle. Each lookup stands alone, so a missing record leaves only its own row
 * unwired.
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

public class QuestRareFragment extends Fragment {

    /**
     * Wraps one quest in a new Bundle under the key "quest", the same key every quest_page bundle
     * in this package uses. Callers here pass only records already checked for null, and each call
     * makes a fresh Bundle, so no two rows share arguments.
     */
    public final Bundle createQuestBundle(Extra quest) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("quest", quest);
        return arguments;
    }

    /**
     * Both onAttach and onCreate only call through to the Fragment base class and add no
     * behaviour.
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

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; the container still supplies layout parameters.
        return inflater.inflate(R.layout.fragment_quests_rare, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {


        // Repository keys do not always match view ids: "mountumber" feeds the mount row,
        // "farholmepass1" and "farholmepass2" feed the farholme1 and farholme2 rows, and
        // "shilohdesert" feeds the shiloh row, so renaming a key or an id means updating the other
        // side too.
        Extra mountQuest = App.dataManager.extraRepository.findByStringValue("mountumber");
        // A null result means the record is absent, and the row then gets no title from a record
        // and no click listener.
        if (mountQuest != null) {
            TextView title = view.findViewById(R.id.quest_rare_mount_title);
            View item = AppUtils.setExtraNameAndFind(mountQuest, title, view, R.id.quest_rare_mount_item);
            // The bundle is built inside the guard, so createQuestBundle never receives null, and
            // this listener carries only this row's record.
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(mountQuest), item);
        }

        Extra shrikewoodQuest = App.dataManager.extraRepository.findByStringValue("shrikewood");
        if (shrikewoodQuest != null) {
            TextView title = view.findViewById(R.id.quest_rare_shrikewood_title);
            View item = AppUtils.setExtraNameAndFind(shrikewoodQuest, title, view, R.id.quest_rare_shrikewood_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(shrikewoodQuest), item);
        }

        Extra frostmarchQuest = App.dataManager.extraRepository.findByStringValue("frostmarch");
        if (frostmarchQuest != null) {
            TextView title = view.findViewById(R.id.quest_rare_frostmarch_title);
            View item = AppUtils.setExtraNameAndFind(frostmarchQuest, title, view, R.id.quest_rare_frostmarch_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(frostmarchQuest), item);
        }

        Extra farholmequest1 = App.dataManager.extraRepository.findByStringValue("farholmepass1");
        if (farholmequest1 != null) {
            TextView title = view.findViewById(R.id.quest_rare_farholme1_title);
            View item = AppUtils.setExtraNameAndFind(farholmequest1, title, view, R.id.quest_rare_farholme1_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(farholmequest1), item);
        }

        Extra morloviaquest = App.dataManager.extraRepository.findByStringValue("morlovia");
        if (morloviaquest != null) {
            TextView title = view.findViewById(R.id.quest_rare_morlovia_title);
            View item = AppUtils.setExtraNameAndFind(morloviaquest, title, view, R.id.quest_rare_morlovia_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(morloviaquest), item);
        }

        Extra shilohquest = App.dataManager.extraRepository.findByStringValue("shilohdesert");
        if (shilohquest != null) {
            TextView title = view.findViewById(R.id.quest_rare_shiloh_title);
            View item = AppUtils.setExtraNameAndFind(shilohquest, title, view, R.id.quest_rare_shiloh_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(shilohquest), item);
        }

        // The second Farholme entry is looked up after Shiloh, and the order has no effect because
        // no block reads another block's result.
        Extra farholmequest2 = App.dataManager.extraRepository.findByStringValue("farholmepass2");
        if (farholmequest2 != null) {
            TextView title = view.findViewById(R.id.quest_rare_farholme2_title);
            View item = AppUtils.setExtraNameAndFind(farholmequest2, title, view, R.id.quest_rare_farholme2_item);
            AppUtils.setClickListenerWithArgs(R.id.quest_page, createQuestBundle(farholmequest2), item);
        }
    }
}
