/*
 * Click handler that opens a talent tree dialog for the comparator's first hero, preset with the
 * fragment's saved emblem selection and count, and registers a HeroStatsUpdater that writes the
 * dialog's result back to the fragment and the five text views.
 */
package app.ui.actions;

import android.view.View;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.fragments.HeroComparatorFragment;

import app.database.store.ClasseStore;
import app.hero.dialog.TalentTreeDialog;
import app.helpers.AppUtils;

public final class HeroComparatorClickListener implements View.OnClickListener {
    public final HeroComparatorFragment fragment;
    public final TextView emblemsCountText, attackText, defenseText, healthText, powerText;

    public HeroComparatorClickListener(HeroComparatorFragment fragment, TextView emblemsCountText, TextView attackText, TextView defenseText, TextView healthText, TextView powerText) {
        this.fragment = fragment;
        this.emblemsCountText = emblemsCountText;
        this.attackText = attackText;
        this.defenseText = defenseText;
        this.healthText = healthText;
        this.powerText = powerText;
    }

    @Override
    public final void onClick(View view) {
        final TalentTreeDialog dialog = new TalentTreeDialog(this.fragment.activity, this.fragment.hero1, false);
        // The dialog receives the fragment's last saved selection and count, which
        // HeroStatsUpdater overwrites on each result.
        dialog.selectedPositions = this.fragment.hero1Emblems;
        dialog.selectedCount = this.fragment.hero1EmblemCount;
        dialog.resultCallback = new HeroStatsUpdater(this.fragment, this.emblemsCountText, this.attackText, this.defenseText, this.healthText, this.powerText);
        String className = this.fragment.hero1.getClassName();

        final ClasseStore classeStore = App.dataManager.classeRepository;
        // The dialog is fully configured before being handed on, so its callback is already in
        // place when reportHeroClass receives it.
        AppUtils.reportHeroClass(this.fragment.hero1, classeStore, dialog, className);
    }
}
