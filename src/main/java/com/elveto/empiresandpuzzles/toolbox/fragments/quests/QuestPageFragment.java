/*
 * Shows one quest, received as a serialized Extra under the "quest" argument key, with two tabs.
 * onCreate reads the argument, and onViewCreated sets the toolbar title to the quest's name, wires
 * the tab listeners and reveals each tab only when its URL is non-empty.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.quests;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import app.ui.quest.toggle.QuestTabSelectAltListener;
import app.ui.quest.toggle.QuestTabSelectListener;

import me.relex.photodraweeview.PhotoDraweeView;

public class QuestPageFragment extends Fragment {

    public MainActivity mainActivity;
    /**
     * Public and assigned in onViewCreated from the inflated layout, so it is null until the view
     * exists.
     */
    public PhotoDraweeView photoView;
    /**
     * Set only when arguments exist, and the view code dereferences it, so this fragment expects
     * to be opened with a "quest" argument.
     */
    public Extra quest;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = (MainActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            quest = (Extra) bundle.getSerializable("quest");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quest_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        photoView = view.findViewById(R.id.photo_view);

        if (mainActivity != null && mainActivity.toolbar != null) {
            mainActivity.toolbar.setTitle(quest.getName());
        }

        TextView tabs1 = view.findViewById(R.id.quest_bt_1);
        TextView tabs2 = view.findViewById(R.id.quest_bt_2);

        // Both listeners get this fragment and the two tabs in the same order, tabs2 then tabs1;
        // only the listener class differs by tab.
        tabs1.setOnClickListener(new QuestTabSelectAltListener(this, tabs2, tabs1));
        tabs2.setOnClickListener(new QuestTabSelectListener(this, tabs2, tabs1));

        // Listeners are attached before this point, so performClick runs tab1's listener at once
        // and the first tab starts selected whenever the quest has a first URL; with a null or
        // empty URL, tab1 is neither shown nor clicked.
        if (!TextUtils.isEmpty(quest.getUrl())) {
            tabs1.setVisibility(View.VISIBLE);
            tabs1.performClick();
        }

        // The second tab is only revealed, not clicked, so it waits for the user.
        if (!TextUtils.isEmpty(quest.getUrl2())) {
            tabs2.setVisibility(View.VISIBLE);
        }
    }
}
