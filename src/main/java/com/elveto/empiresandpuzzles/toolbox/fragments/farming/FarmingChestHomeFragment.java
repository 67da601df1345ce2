/*
 * Builds the elemental chest menu. On creation it logs a screen view; when the view is ready it
 * titles the host toolbar and looks up five chest Extras (fire, nature, holy, dark, ice) by string
 * value in the app's extra repository. For each chest found, AppUtils fills the matching title and
 * returns its layout. A click on that layout is then registered with the elemental chest page id
 * and a bundle holding the chest under "chest", the key FarmingChestPageFragment reads. A chest
 * missing from the repository leaves its row without a name or click handling, and the other rows
 * are unaffected.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.farming;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import app.helpers.AppUtils;
import app.helpers.SharedHelpers;

public class FarmingChestHomeFragment extends Fragment {
    public MainActivity mainActivity;

    /**
     * Each row gets a fresh bundle, so each click carries only its own chest; putSerializable
     * requires Extra to be Serializable.
     */
    public final Bundle createArguments(final Extra chest) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("chest", chest);

        return bundle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainActivity) getActivity();

        // Because this runs in onCreate, one screen view is logged per fragment creation,
        // including each recreation.
        SharedHelpers.logScreenView("chests", getClass().getSimpleName());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The view is inflated without attaching it; the fragment manager adds the returned view
        // to the container.
        return inflater.inflate(R.layout.fragment_elemental_chests, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The host's toolbar field is checked because it may not be set.
        if(mainActivity != null && mainActivity.toolbar != null) {
            mainActivity.toolbar.setTitle(getString(R.string.elemental_chest));
        }

        // Each lookup may return null when no Extra has that string value. The five blocks below
        // repeat the same find, label and register steps, each with its own view ids.
        Extra fireChest = App.dataManager.extraRepository.findByStringValue("chestfire");
        if(fireChest != null) {
            final TextView fireChestTitle = view.findViewById(R.id.farming_chest_fire_title);
            final View fireChestLayout = AppUtils.setExtraNameAndFind(fireChest, fireChestTitle, view,
                    R.id.farming_chest_fire);
            AppUtils.setClickListenerWithArgs(R.id.fragment_elemental_chest_page,
                    createArguments(fireChest), fireChestLayout);
        }

        Extra natureChest = App.dataManager.extraRepository.findByStringValue("chestnature");
        if(natureChest != null) {
            final TextView natureChestTitle = view.findViewById(R.id.farming_chest_nature_title);
            final View natureChestLayout = AppUtils.setExtraNameAndFind(natureChest, natureChestTitle, view,
                    R.id.farming_chest_nature);
            AppUtils.setClickListenerWithArgs(R.id.fragment_elemental_chest_page,
                    createArguments(natureChest), natureChestLayout);
        }

        Extra holyChest = App.dataManager.extraRepository.findByStringValue("chestholy");
        if(holyChest != null) {
            final TextView holyChestTitle = view.findViewById(R.id.farming_chest_holy_title);
            final View holyChestLayout = AppUtils.setExtraNameAndFind(holyChest, holyChestTitle, view,
                    R.id.farming_chest_holy);
            AppUtils.setClickListenerWithArgs(R.id.fragment_elemental_chest_page,
                    createArguments(holyChest), holyChestLayout);
        }

        Extra darkChest = App.dataManager.extraRepository.findByStringValue("chestdark");
        if(darkChest != null) {
            final TextView darkChestTitle = view.findViewById(R.id.farming_chest_dark_title);
            final View darkChestLayout = AppUtils.setExtraNameAndFind(darkChest, darkChestTitle, view,
                    R.id.farming_chest_dark);
            AppUtils.setClickListenerWithArgs(R.id.fragment_elemental_chest_page,
                    createArguments(darkChest), darkChestLayout);
        }

        Extra iceChest = App.dataManager.extraRepository.findByStringValue("chestice");
        if(iceChest != null) {
            final TextView iceChestTitle = view.findViewById(R.id.farming_chest_ice_title);
            final View iceChestLayout = AppUtils.setExtraNameAndFind(iceChest, iceChestTitle, view,
                    R.id.farming_chest_ice);
            AppUtils.setClickListenerWithArgs(R.id.fragment_elemental_chest_page,
                    createArguments(iceChest), iceChestLayout);
        }
    }
}
