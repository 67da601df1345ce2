/*
 * Builds the farming menu. A fixed entry is registered toward the elemental chests id with no
 * arguments. Four season map entries come from Extras looked up by the string values "maps1" to
 * "maps4". For each Extra found, AppUtils puts its name on the matching title, and its layout is
 * registered for a click toward the extra page id with a bundle holding it under "extra", the key
 * ExtraPageFragment reads. A season missing from the repository leaves its row untouched, and all
 * wiring happens in onViewCreated.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.farming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import app.helpers.AppUtils;

public class FarmingHomeFragment extends Fragment {
    /**
     * Each season gets a new bundle, so each row's click carries only its own Extra.
     */
    public final Bundle createArguments(final Extra extra) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("extra", extra);

        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // No parent is passed, so the inflated tree is not attached here; the fragment manager
        // adds the returned view itself.
        return inflater.inflate(R.layout.fragment_farming_home, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        final View farmingChests = view.findViewById(R.id.farming_chests);
        // The chest list entry is registered with null arguments, unlike the season rows below.
        AppUtils.setClickListenerWithArgs(R.id.fragment_elemental_chests,
                null, farmingChests);

        // findByStringValue returns null when no Extra has that value, so each season block below
        // is skipped on its own without affecting the others.
        Extra farmingSeason1 = App.dataManager.extraRepository.findByStringValue("maps1");
        if(farmingSeason1 != null) {
            final TextView farmingSeason1Title = view.findViewById(
                    R.id.farming_season1_title);
            final View farmingSeason1Layout = AppUtils.setExtraNameAndFind(farmingSeason1,
                    farmingSeason1Title, view, R.id.farming_season1);
            AppUtils.setClickListenerWithArgs(R.id.fragment_extra_page,
                    createArguments(farmingSeason1), farmingSeason1Layout);
        }

        Extra farmingSeason2 = App.dataManager.extraRepository.findByStringValue("maps2");
        if(farmingSeason2 != null) {
            final TextView farmingSeason2Title = view.findViewById(
                    R.id.farming_season2_title);
            final View farmingSeason2Layout = AppUtils.setExtraNameAndFind(farmingSeason2,
                    farmingSeason2Title, view, R.id.farming_season2);
            AppUtils.setClickListenerWithArgs(R.id.fragment_extra_page,
                    createArguments(farmingSeason2), farmingSeason2Layout);
        }

        Extra farmingSeason3 = App.dataManager.extraRepository.findByStringValue("maps3");
        if(farmingSeason3 != null) {
            final TextView farmingSeason3Title = view.findViewById(
                    R.id.farming_season3_title);
            final View farmingSeason3Layout = AppUtils.setExtraNameAndFind(farmingSeason3,
                    farmingSeason3Title, view, R.id.farming_season3);
            AppUtils.setClickListenerWithArgs(R.id.fragment_extra_page,
                    createArguments(farmingSeason3), farmingSeason3Layout);
        }

        Extra farmingSeason4 = App.dataManager.extraRepository.findByStringValue("maps4");
        if(farmingSeason4 != null) {
            final TextView farmingSeason4Title = view.findViewById(
                    R.id.farming_season4_title);
            final View farmingSeason4Layout = AppUtils.setExtraNameAndFind(farmingSeason4,
                    farmingSeason4Title, view, R.id.farming_season4);
            AppUtils.setClickListenerWithArgs(R.id.fragment_extra_page,
                    createArguments(farmingSeason4), farmingSeason4Layout);
        }
    }
}
