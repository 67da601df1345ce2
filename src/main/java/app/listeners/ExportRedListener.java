/*
 * Checkbox handler that calls HeroesExportActivity.selectColor("red") when the box becomes
 * checked.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.HeroesExportActivity;

public final class ExportRedListener implements CompoundButton.OnCheckedChangeListener {
    public final HeroesExportActivity activity;

    public ExportRedListener(HeroesExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked transition does anything. An uncheck event calls nothing and leaves the
        // activity's color selection as it is.
        if (isChecked) {
            activity.selectColor("red");
        }
    }
}
