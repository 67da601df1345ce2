package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.TeamsExportActivity;

public final class TeamsExportToggleListener9 implements CompoundButton.OnCheckedChangeListener {

    public final TeamsExportActivity activity;


    public  TeamsExportToggleListener9(TeamsExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking selects option 9; an uncheck event is ignored and leaves the activity's
        // selection untouched.
        if (isChecked) {
            activity.selectOption(9);
        }
    }
}
