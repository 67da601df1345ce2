package app.teams.ui;

import android.widget.CompoundButton;

public final class SettingsSaveOnCheckListener3 implements CompoundButton.OnCheckedChangeListener {
    public final SettingsScreenHolder owner;

    public SettingsSaveOnCheckListener3(SettingsScreenHolder settingsScreenHolder) {
        this.owner = settingsScreenHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsScreenHolder settingsScreenHolder = this.owner;
        SettingsState settingsState = settingsScreenHolder.screen.settingsState;
        settingsState.items = SettingsScreen.buildItems(settingsScreenHolder.screen);
        settingsState.a.b();
    }
}
