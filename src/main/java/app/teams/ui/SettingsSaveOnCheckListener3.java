package app.teams.ui;

import android.widget.CompoundButton;

public final class SettingsSaveOnCheckListener3 implements CompoundButton.OnCheckedChangeListener {
    public final SelectionHolder owner;

    public SettingsSaveOnCheckListener3(SelectionHolder settingsScreenHolder) {
        this.owner = settingsScreenHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SelectionHolder settingsScreenHolder = this.owner;
        HeroAdapter settingsState = settingsScreenHolder.owner.adapter;
        settingsState.heroes = SelectionPresenter.applyHeroFilters(settingsScreenHolder.owner);
        settingsState.notifyDataSetChanged();
    }
}
