package app.teams.ui;

import android.widget.CompoundButton;

public final class SettingsSaveOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsScreenHolder owner;

    public SettingsSaveOnCheckListener(SettingsScreenHolder settingsScreenHolder) {
        this.owner = settingsScreenHolder;
    }

    /**
     * The checked value is ignored: every toggle rebuilds the full settings item list from the
     * screen before settingsState.a.b() is called.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsScreenHolder settingsScreenHolder = this.owner;
        SettingsState settingsState = settingsScreenHolder.screen.settingsState;
        settingsState.items = SettingsScreen.buildItems(settingsScreenHolder.screen);
        settingsState.a.b();
    }
}
