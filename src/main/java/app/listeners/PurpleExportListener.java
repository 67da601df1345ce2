/*
 * Forwards a check of its button to HeroesExportActivity.selectColor as the colour "purple". An
 * uncheck is ignored, so the activity only hears which colour was picked last.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.HeroesExportActivity;

public final class PurpleExportListener implements CompoundButton.OnCheckedChangeListener {
    private final HeroesExportActivity activity;

    public PurpleExportListener(HeroesExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            activity.selectColor("purple");
        }

    }
}
