/*
 * Opens the talent tree for the hero being added, preloaded with the emblems already chosen in
 * this dialog, and routes the result to EmblemsUpdater so it lands in the dialog's myHero. The
 * preloaded count is the number of comma-separated entries, so "3,7,12" gives 3.
 */
package app.hero.dialog;

import android.text.TextUtils;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;

import app.helpers.AppUtils;

public final class AddHeroShareClick implements View.OnClickListener {
    public final AddHeroDialog dialog;

    public AddHeroShareClick(final AddHeroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final var dialog = this.dialog;
        final var treeDialog = new TalentTreeDialog(dialog.activity, dialog.hero, false);
        if (!TextUtils.isEmpty(dialog.myHero.getEmblems())) {
            treeDialog.selectedPositions = dialog.myHero.getEmblems();
            treeDialog.selectedCount = dialog.myHero.getEmblems().split(",").length;
        }
        treeDialog.resultCallback = new EmblemsUpdater(dialog);
        final var hero = dialog.hero;
        final var className = hero.getClassName();
        final var classeStore = App.dataManager.classeRepository;
        AppUtils.reportHeroClass(hero, classeStore, treeDialog, className);
    }
}
