/*
 * Fills the mythic titan page from a bundled JSON asset rather than from the database.
 * onViewCreated reads data/mythic_titans.json, parses it with Gson into a list of per-language
 * responses, and uses the first response whose language matches the app's current language. Each
 * titan in that response is mapped by name to one of five fixed card slots in the layout. The
 * slot's name, detail and resist text are set, and its card and plus icon get listeners over the
 * slot's ExpandableLayout. The first four extras of the same response then fill four content text
 * views, and the activity captured in onCreate is the Context for both the asset read and the
 * language lookup.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.quests;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.MythicTitan;
import com.elveto.empiresandpuzzles.toolbox.network.responses.MythicTitanResp;

import app.helpers.SharedHelpers;
import app.ui.quest.toggle.ExpandCollapseIconListener;
import app.ui.quest.toggle.ExpandCollapseIconListenerAlt;
import app.ui.quest.toggle.ExpandToggleIconListener;
import app.ui.quest.toggle.ExpandToggleIconListenerAlt;
import app.ui.quest.toggle.ExpandToggleIconListenerSecond;
import app.ui.quest.toggle.ExpandToggleIconListenerThird;
import app.ui.quest.toggle.ExpandToggleIconListenerFourth;
import app.ui.quest.toggle.ExpandToggleIconListenerFifth;
import app.ui.quest.toggle.ExpandToggleIconListenerSixth;
import app.ui.quest.toggle.ExpandToggleIconListenerSeventh;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class QuestMythicTitanFragment extends Fragment {

    /**
     * Slot number of the first card; it is only the starting value of the per-titan index, which
     * the name switch overwrites in every case, including the default.
     */
    public static final int INDEX_GILGAMESH = 0;

    /**
     * Host activity from onCreate, used as the Context for reading the asset and for resolving the
     * current language.
     */
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

        SharedHelpers.logScreenView("mythic_titan", getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quests_mythic_titan, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        String json;
        // A TypeToken subclass keeps the generic List<MythicTitanResp> type at runtime, which a
        // plain List.class would lose to erasure, so Gson can build MythicTitanResp elements.
        Type type = new TypeToken<List<MythicTitanResp>>(){}.getType();
        List<MythicTitanResp> mythicTitanResps;

        // Reads the whole asset as text during view creation, which runs on the main thread like
        // the other fragment lifecycle callbacks.
        json = AppUtils.readAssetText(activity, "data/mythic_titans.json");

        // Gson returns null for null or empty JSON input; the null check below then leaves the
        // whole page unfilled.
        mythicTitanResps = (List<MythicTitanResp>) SharedHelpers.gson().fromJson(json, type);

        if (mythicTitanResps != null) {
            for (MythicTitanResp resp : mythicTitanResps) {
                // Only the response whose language equals the current one is used. The break at
                // the end of this block stops the search at the first match, so later entries with
                // the same language are ignored, and if none matches nothing on the page is
                // filled.
                if (resp.getLang().equals(AppUtils.getLanguage(activity))) {
                    for (MythicTitan titan : resp.getTitans()) {
                        int index = INDEX_GILGAMESH;

                        // Maps the JSON name to a layout slot with exact, case-sensitive matching,
                        // so the JSON must use these spellings; for example "Hades" gives 1 and
                        // the hades views, while "hades" gives -1.
                        switch (titan.getName()) {
                            case "Gilgamesh":
                                index = 0;
                                break;
                            case "Hades":
                                index = 1;
                                break;
                            case "Ifrit":
                                index = 2;
                                break;
                            case "Jormungandr":
                                index = 3;
                                break;
                            case "Baba Yaga":
                                index = 4;
                                break;
                            default:
                                // -1 matches no case of the next switch, so a titan with an
                                // unknown name is skipped and no card is bound for it.
                                index = -1;
                                break;
                        }

                        // Each case binds the same pieces for its slot: the name, the getSsOrigin
                        // text shown in the detail_cs view, the resist text, and two click
                        // listeners. A titan name that appears twice in the data rebinds the same
                        // slot, and the later entry wins.
                        switch (index) {
                            case 0: {
                                View cardView = view.findViewById(R.id.mythic_titan_gilgamesh_cardview);

                                TextView name = view.findViewById(R.id.mythic_titan_gilgamesh_name);
                                name.setText(titan.getName());

                                TextView csOrigin = view.findViewById(R.id.mythic_titan_gilgamesh_detail_cs);
                                csOrigin.setText(titan.getSsOrigin());

                                TextView resist = view.findViewById(R.id.mythic_titan_gilgamesh_detail_resist);
                                resist.setText(titan.getResist());

                                ExpandableLayout expandableLayout = view.findViewById(R.id.mythic_titan_gilgamesh_expandable);
                                ImageView plus = view.findViewById(R.id.mythic_titan_gilgamesh_plus);

                                // The card and its plus icon get different listener classes, both
                                // built with the slot's expandable layout and plus icon, so a tap
                                // on either reaches the same pair; which classes a slot uses
                                // differs from card to card, so each slot's pair must be changed
                                // on its own.
                                cardView.setOnClickListener(new ExpandToggleIconListenerFifth(expandableLayout, plus));
                                plus.setOnClickListener(new ExpandToggleIconListenerSeventh(expandableLayout, plus));
                                break;
                            }
                            case 1: {
                                View cardView = view.findViewById(R.id.mythic_titan_hades_cardview);

                                TextView name = view.findViewById(R.id.mythic_titan_hades_name);
                                name.setText(titan.getName());

                                TextView csOrigin = view.findViewById(R.id.mythic_titan_hades_detail_cs);
                                csOrigin.setText(titan.getSsOrigin());

                                TextView resist = view.findViewById(R.id.mythic_titan_hades_detail_resist);
                                resist.setText(titan.getResist());

                                ExpandableLayout expandableLayout = view.findViewById(R.id.mythic_titan_hades_expandable);
                                ImageView plus = view.findViewById(R.id.mythic_titan_hades_plus);

                                cardView.setOnClickListener(new ExpandToggleIconListenerAlt(expandableLayout, plus));
                                plus.setOnClickListener(new ExpandToggleIconListener(expandableLayout, plus));
                                break;
                            }
                            case 2: {
                                View cardView = view.findViewById(R.id.mythic_titan_ifrit_cardview);

                                TextView name = view.findViewById(R.id.mythic_titan_ifrit_name);
                                name.setText(titan.getName());

                                TextView csOrigin = view.findViewById(R.id.mythic_titan_ifrit_detail_cs);
                                csOrigin.setText(titan.getSsOrigin());

                                TextView resist = view.findViewById(R.id.mythic_titan_ifrit_detail_resist);
                                resist.setText(titan.getResist());

                                ExpandableLayout expandableLayout = view.findViewById(R.id.mythic_titan_ifrit_expandable);
                                ImageView plus = view.findViewById(R.id.mythic_titan_ifrit_plus);

                                // Ifrit is the only slot wired with the collapse-named listener
                                // classes instead of the toggle-named ones.
                                cardView.setOnClickListener(new ExpandCollapseIconListener(expandableLayout, plus));
                                plus.setOnClickListener(new ExpandCollapseIconListenerAlt(expandableLayout, plus));
                                break;
                            }
                            case 3: {
                                View cardView = view.findViewById(R.id.mythic_titan_jormungandr_cardview);

                                TextView name = view.findViewById(R.id.mythic_titan_jormungandr_name);
                                name.setText(titan.getName());

                                TextView csOrigin = view.findViewById(R.id.mythic_titan_jormungandr_detail_cs);
                                csOrigin.setText(titan.getSsOrigin());

                                TextView resist = view.findViewById(R.id.mythic_titan_jormungandr_detail_resist);
                                resist.setText(titan.getResist());

                                ExpandableLayout expandableLayout = view.findViewById(R.id.mythic_titan_jormungandr_expandable);
                                ImageView plus = view.findViewById(R.id.mythic_titan_jormungandr_plus);

                                cardView.setOnClickListener(new ExpandToggleIconListenerSixth(expandableLayout, plus));
                                plus.setOnClickListener(new ExpandToggleIconListenerThird(expandableLayout, plus));
                                break;
                            }
                            case 4: {
                                View cardView = view.findViewById(R.id.mythic_titan_baba_yaga_cardview);

                                TextView name = view.findViewById(R.id.mythic_titan_baba_yaga_name);
                                name.setText(titan.getName());

                                TextView csOrigin = view.findViewById(R.id.mythic_titan_baba_yaga_detail_cs);
                                csOrigin.setText(titan.getSsOrigin());

                                TextView resist = view.findViewById(R.id.mythic_titan_baba_yaga_detail_resist);
                                resist.setText(titan.getResist());

                                ExpandableLayout expandableLayout = view.findViewById(R.id.mythic_titan_baba_yaga_expandable);
                                ImageView plus = view.findViewById(R.id.mythic_titan_baba_yaga_plus);

                                cardView.setOnClickListener(new ExpandToggleIconListenerFourth(expandableLayout, plus));
                                plus.setOnClickListener(new ExpandToggleIconListenerSecond(expandableLayout, plus));
                                break;
                            }
                        }
                    }

                    // The first four entries of the response's extras fill content1 to content4 in
                    // order, and get is called with indexes 0 to 3, so the list needs at least
                    // four entries. A null entry leaves its text view unchanged.
                    Extra extra1 = (Extra) resp.getExtras().get(0);
                    if (extra1 != null) {
                        TextView content1 = view.findViewById(R.id.mythic_titan_content1);
                        // The text comes from getTitanDesc, not from the Extra's name.
                        content1.setText(extra1.getTitanDesc());
                    }

                    Extra extra2 = (Extra) resp.getExtras().get(1);
                    if (extra2 != null) {
                        TextView content2 = view.findViewById(R.id.mythic_titan_content2);
                        content2.setText(extra2.getTitanDesc());
                    }

                    Extra extra3 = (Extra) resp.getExtras().get(2);
                    if (extra3 != null) {
                        TextView content3 = view.findViewById(R.id.mythic_titan_content3);
                        content3.setText(extra3.getTitanDesc());
                    }

                    Extra extra4 = (Extra) resp.getExtras().get(3);
                    if (extra4 != null) {
                        TextView content4 = view.findViewById(R.id.mythic_titan_content4);
                        content4.setText(extra4.getTitanDesc());
                    }

                    // Ends the outer loop once the matching language has been rendered, so the
                    // page is filled at most once per view creation.
                    break;
                }
            }
        }
    }
}
