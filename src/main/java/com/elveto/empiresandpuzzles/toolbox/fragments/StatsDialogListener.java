/*
 * Opens the talent tree dialog for the comparator's second hero when its emblem icon is clicked.
 * It preloads the fragment's saved emblem positions and count, and installs a StatsChangeListener
 * as the dialog's result callback. The five views it holds are the second column's labels, which
 * that callback later rewrites.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments;

import android.view.View;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import app.helpers.AppUtils;
import app.hero.dialog.TalentTreeDialog;

public class StatsDialogListener implements View.OnClickListener {

    /**
     * Fragment whose hero2 fields are read on click and written back by the callback.
     */
    public final HeroComparatorFragment fragment;
    public final TextView emblemCountView;
    public final TextView attackView;
    public final TextView defenseView;
    public final TextView healthView;
    public final TextView powerView;

    public StatsDialogListener(HeroComparatorFragment fragment,
                               TextView emblemCountView, TextView attackView,
                               TextView defenseView, TextView healthView, TextView powerView) {
        this.fragment = fragment;
        this.emblemCountView = emblemCountView;
        this.attackView = attackView;
        this.defenseView = defenseView;
        this.healthView = healthView;
        this.powerView = powerView;
    }

    @Override
    public void onClick(View view) {
        // hero2 is read at click time, so the dialog always reflects the hero currently in column
        // two.
        Hero hero = fragment.hero2;
        TalentTreeDialog dialog = new TalentTreeDialog(fragment.getActivity(), hero, false);

        // Preloading the saved positions and count lets a reopened dialog start from the previous
        // selection; both are null and 0 right after a new second hero is added.
        dialog.selectedPositions = fragment.hero2Emblems;
        dialog.selectedCount = fragment.hero2EmblemCount;
        // The callback receives this listener, giving it access to the fragment and the five
        // column views.
        dialog.resultCallback = new StatsChangeListener(StatsDialogListener.this);

        // Passes the dialog to AppUtils.reportHeroClass together with the class repository and the
        // hero's class name, instead of showing it directly in this method.
        AppUtils.reportHeroClass(hero, App.dataManager.classeRepository, dialog, hero.getClassName());
    }
}
