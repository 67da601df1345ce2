package app.teams.ui;

import android.app.Dialog;

import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

public final class HeroPickDelegate implements HeroSelectionCallback {
    public final SettingsScreenHolder owner;

    public HeroPickDelegate(SettingsScreenHolder settingsScreenHolder) {
        this.owner = settingsScreenHolder;
    }

    @Override
    public final void onHeroSelected(Hero hero) {
        SettingsScreenHolder settingsScreenHolder = this.owner;
        HeroSelectionCallback heroSelectionCallback = settingsScreenHolder.screen.heroSelectionCallback;
        if (heroSelectionCallback != null) {
            heroSelectionCallback.onHeroSelected(hero);
            // The dialog may be null, so it is dismissed only when present.
            Dialog dialog = settingsScreenHolder.screen.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
