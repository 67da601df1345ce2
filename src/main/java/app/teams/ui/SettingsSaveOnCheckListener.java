/*
 * Whenever the bound checkbox toggles, rebuilds the hero list of the holder's owner through
 * SelectionPresenter.applyHeroFilters and puts it into the shared HeroAdapter.
 */
package app.teams.ui;

import android.widget.CompoundButton;

public final class SettingsSaveOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SelectionHolder owner;

    public SettingsSaveOnCheckListener(SelectionHolder settingsScreenHolder) {
        this.owner = settingsScreenHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        HeroAdapter settingsState = owner.owner.adapter;
        // The checked value z is unused; the filters read the owner's current state instead.
        settingsState.heroes = SelectionPresenter.applyHeroFilters(owner.owner);
        // The adapter only redraws after this notification, because its list was swapped.
        settingsState.notifyDataSetChanged();
    }
}
