/*
 * Reacts to its checkbox by reapplying SelectionPresenter.applyHeroFilters to the holder's owner
 * and replacing the adapter's hero list.
 */
package app.teams.ui;

import android.widget.CompoundButton;

public final class SettingsSaveOnCheckListener3 implements CompoundButton.OnCheckedChangeListener {
    public final SelectionHolder owner;

    public SettingsSaveOnCheckListener3(SelectionHolder settingsScreenHolder) {
        this.owner = settingsScreenHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        HeroAdapter settingsState = owner.owner.adapter;
        // z is not read; the filters take every setting from the owner itself.
        settingsState.heroes = SelectionPresenter.applyHeroFilters(owner.owner);
        // Without this call the view keeps showing the old list.
        settingsState.notifyDataSetChanged();
    }
}
