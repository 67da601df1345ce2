/*
 * Builds and shows a dialog for a delay-based reminder of a given type, with an hour picker, a
 * minute picker, an icon and a validate button. The type picks the icon and, for some types, the
 * hour range. The type and callback are kept in fields so that ReminderSaveClick, attached to the
 * validate button, can save the reminder and refresh the caller's list.
 */
package app.hero.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.shawnlin.numberpicker.NumberPicker;

import app.callbacks.AlarmCallback;

public class AlarmDialog  {

    public int alertType;

    public AlarmCallback callback;

    public AlarmDialog(final Activity activity, final TextView alarmText, final int type, final AlarmCallback callback) {

        this.alertType = type;

        this.callback = callback;

        Dialog dialog = new Dialog(activity);
        View layout = View.inflate(activity, R.layout.alerte_add_dialog, null);
        dialog.setContentView(layout);

        NumberPicker hourPicker = layout.findViewById(R.id.alert_dialog_hour_picker);
        NumberPicker minutePicker = layout.findViewById(R.id.alert_dialog_minute_picker);
        Button validateButton = layout.findViewById(R.id.alert_dialog_validate);
        ImageView iconView = layout.findViewById(R.id.alert_dialog_icone);

        // Only types 200, 201 and 206 change the hour range, to 0-12, 0-12 and 0-8; other types
        // keep the layout's range. Types outside 200-209 also keep the layout's icon.
        switch (type) {
            case 202:
                iconView.setImageResource(R.drawable.ic_dragon);
                break;
            case 203:
                iconView.setImageResource(R.drawable.ic_swords);
                break;
            case 204:
                iconView.setImageResource(R.drawable.ic_swords);
                break;
            case 205:
                iconView.setImageResource(R.drawable.ic_swords);
                break;
            case 207:
                iconView.setImageResource(R.drawable.ic_builder);
                break;
            case 208:
                iconView.setImageResource(R.drawable.ic_builder);
                break;
            case 209:
                iconView.setImageResource(R.drawable.ic_silver_coin);
                break;
            case 200:
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(12);
                iconView.setImageResource(R.drawable.ic_chest);
                break;
            case 206:
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(8);
                iconView.setImageResource(R.drawable.ic_alarm_mystic);
                break;
            case 201:
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(12);
                iconView.setImageResource(R.drawable.ic_chest);
                break;
            default:
                break;
        }

        dialog.show();

        // Passes both pickers and the Dialog so the click handler can read the chosen delay and
        // then dismiss it.
        validateButton.setOnClickListener(new ReminderSaveClick(this, hourPicker, minutePicker, dialog));
    }
}
