/*
 * Opens the talent tree for a hero in HeroUpgradeDialog, preloaded with its current emblems and
 * count, and hands the result to EmblemsCallback.
 */
package app.hero.dialog;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;

import app.game.bonus.BonusCalculator;
import app.helpers.AppUtils;

public final class ExistingHeroShareClick implements View.OnClickListener {
    public final HeroUpgradeDialog dialog;

    public ExistingHeroShareClick(final HeroUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final var dialog = this.dialog;
        // computeStats runs on the object from newInstance, which is the one the tree dialog
        // shows; dialog.hero itself is what goes to reportHeroClass.
        final var hero = dialog.hero.newInstance();
        if (dialog.bonusLevelRadio.isChecked()) {
            BonusCalculator.computeStats(dialog.activity, hero, true, null);
        }
        final var treeDialog = new TalentTreeDialog(dialog.activity, hero, false);
        treeDialog.selectedPositions = dialog.myHero.getEmblems();
        // Throws NumberFormatException unless emblemsText holds a plain integer, as
        // EmblemsCallback writes it.
        treeDialog.selectedCount = Integer.parseInt(dialog.emblemsText.getText().toString());
        treeDialog.resultCallback = new EmblemsCallback(dialog);
        final var className = dialog.hero.getClassName();
        final var classStore = App.dataManager.classeRepository;
        AppUtils.reportHeroClass(dialog.hero, classStore, treeDialog, className);
    }
}
