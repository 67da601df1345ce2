/*
 * Click handler that builds a talent tree dialog for the hero card's hero and hands it, with the
 * hero, class store and class name, to AppUtils.reportHeroClass.
 */
package app.ui.actions;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;

import app.database.store.ClasseStore;
import app.helpers.AppUtils;
import app.hero.dialog.TalentTreeDialog;

public final class HeroCardClickListener implements View.OnClickListener {
    public final HeroCardFragment fragment;

    public HeroCardClickListener(HeroCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final TalentTreeDialog dialog = new TalentTreeDialog(this.fragment.activity, this.fragment.hero, false);
        // Only read and passed along here; this method itself never queries the class store.
        String className = this.fragment.hero.getClassName();

        final ClasseStore classeStore = App.dataManager.classeRepository;
        AppUtils.reportHeroClass(this.fragment.hero, classeStore, dialog, className);
    }
}
