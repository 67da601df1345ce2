/*
 * Opens the talent tree dialog for the fragment's hero and preloads the emblems already saved on
 * myHero. It sets EmblemsChangedListener as the result callback, then hands the dialog to
 * AppUtils.reportHeroClass together with the class repository and the hero's class name.
 */
package app.ui.actions;

import android.text.TextUtils;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;

import app.helpers.AppUtils;
import app.hero.dialog.TalentTreeDialog;

public final class EmblemPickerClickListener implements View.OnClickListener {
    public final HeroCardFragment2 fragment;
    
    public EmblemPickerClickListener(final HeroCardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final TalentTreeDialog dialog = new TalentTreeDialog(fragment.activity, fragment.hero.newInstance(), true);

        if (!TextUtils.isEmpty(fragment.myHero.getEmblems())) {
            dialog.selectedPositions = fragment.myHero.getEmblems();
            // The count is the number of comma-separated entries; for example, "2,5,9" gives 3.
            // Preloading is skipped when the stored string is null or empty.
            dialog.selectedCount = (fragment.myHero.getEmblems().split(",")).length;
        }

        // The callback is set before the dialog is passed on below.
        dialog.resultCallback = new EmblemsChangedListener(fragment);
        AppUtils.reportHeroClass(fragment.hero, App.dataManager.classeRepository, dialog, fragment.hero.getClassName());
    }
}
