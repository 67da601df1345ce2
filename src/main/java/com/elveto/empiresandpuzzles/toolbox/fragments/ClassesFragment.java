/*
 * Lists every stored class as a row showing its icon, name, description and maximum bonus.
 * onViewCreated empties the container layout, then inflates one item view per Classe from the
 * repository and appends it in loadAll order. The maximum bonus comes from
 * BonusCalculator.getClassBonus for the class's origin name, multiplied by five.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;

import app.game.bonus.BonusCalculator;
import app.util.AppUtils;
import app.helpers.SharedHelpers;

import java.util.ArrayList;
import java.util.Locale;

public class ClassesFragment extends Fragment {

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for use as the inflation and resource context in onViewCreated.
        activity = getActivity();
        SharedHelpers.logScreenView("classes", getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classes, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        LinearLayout classLayout = v.findViewById(R.id.class_frag_layout);
        // Clears any children the container already holds, so it ends up with exactly one row per
        // stored class.
        classLayout.removeAllViews();
        for (Classe classe : new ArrayList<>(App.dataManager.classeRepository.dao.loadAll())) {
            // The row is inflated with no parent, so the layout parameters on its root in XML are
            // not applied. addView then gives it the container's default parameters.
            View view = View.inflate(activity, R.layout.fragment_classes_item, null);
            ImageView imageView = view.findViewById(R.id.class_frag_item_icon);
            TextView className = view.findViewById(R.id.class_frag_item_name);
            TextView classDesc = view.findViewById(R.id.class_frag_item_description);
            TextView maxBonus = view.findViewById(R.id.class_frag_item_max_bonus);
            // The icon is resolved through AppUtils.getDrawableId from the stored icon value and
            // the activity.
            imageView.setImageResource(AppUtils.getDrawableId(activity, classe.getIcon()));
            className.setText(classe.getClassName());
            classDesc.setText(classe.getDescription());
            // The five-times multiplier turns the class bonus into the shown maximum. Example: a
            // class bonus of 3 gives max 15.
            int max = BonusCalculator.getClassBonus(activity, classe.getClassNameOrigin()) * 5;
            // The percent sign is passed as an argument rather than written into the pattern,
            // which avoids escaping it. With max 15 and the localized "max" word, the text reads
            // "<max> = +15%".
            maxBonus.setText(String.format(Locale.getDefault(), "%s = +%s%s", getString(R.string.max), max, "%"));
            classLayout.addView(view);
        }
    }

}
