/*
 * Saves a reminder of the AlarmDialog's type to fire after the delay chosen in its pickers, and
 * schedules the alarm that delivers it. The due time is now plus the picked hours and minutes. The
 * stored reminder of that type is reused, or created with the title and message texts for the
 * type; its date fields are then set and it is written back. A broadcast to AlarmBroadCast
 * carrying title, message and type is scheduled for that time, the caller's callback refreshes its
 * list, and the dialog closes.
 */
package app.hero.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.broadcasts.AlarmBroadCast;
import com.elveto.empiresandpuzzles.toolbox.database.models.Reminder;
import com.elveto.empiresandpuzzles.toolbox.database.models.ReminderDao;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;

public final class ReminderSaveClick implements View.OnClickListener {
    public final AlarmDialog alarmDialog;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final Dialog dialog;

    public ReminderSaveClick(final AlarmDialog alarmDialog, final NumberPicker hourPicker, final NumberPicker minutePicker, final Dialog dialog) {
        this.alarmDialog = alarmDialog;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final var alarmDialog = this.alarmDialog;
        final var hourPicker = this.hourPicker;
        final var minutePicker = this.minutePicker;
        final var dialog = this.dialog;
        // Calendar.add carries overflow into larger fields, so 23:30 plus 1 h 45 min gives 01:15
        // on the next day, with month and year rolling over as needed.
        final var calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.add(Calendar.MINUTE, minutePicker.getValue());
        final var reminderStore = App.dataManager.reminderRepository;
        final var type = alarmDialog.alertType;
        final var query = reminderStore.reminderDao.queryBuilder();
        query.where(ReminderDao.Properties.Type.eq(type));
        // unique() returns null when no row has this type, which leads into the creation branch
        // below.
        Reminder reminder = query.unique();
        if (reminder == null) {
            // No reminder of this type yet: create one with the type's default texts
            reminder = new Reminder();
            reminder.setType(type);
            // The message starts as this literal and keeps it for any type the second switch does
            // not list, matching the title default.
            String message = "EPToolbox";
            String title;
            // Types 207 and 208 share one title and one message; each other listed type has its
            // own pair.
            switch (type) {
                case 200:
                    title = reminderStore.session.context.getString(R.string.notification_monsters_title);
                    break;
                case 201:
                    title = reminderStore.session.context.getString(R.string.notification_raid_title);
                    break;
                case 202:
                    title = reminderStore.session.context.getString(R.string.notification_titan_title);
                    break;
                case 203:
                    title = reminderStore.session.context.getString(R.string.notification_gda_start_title);
                    break;
                case 204:
                    title = reminderStore.session.context.getString(R.string.notification_gda_second_round_title);
                    break;
                case 205:
                    title = reminderStore.session.context.getString(R.string.notification_gda_end_title);
                    break;
                case 206:
                    title = reminderStore.session.context.getString(R.string.notification_mystic_title);
                    break;
                case 207:
                case 208:
                    title = reminderStore.session.context.getString(R.string.notification_builder_title);
                    break;
                case 209:
                    title = reminderStore.session.context.getString(R.string.notification_summons_title);
                    break;
                default:
                    title = "EPToolbox";
                    break;
            }
            reminder.setTitle(title);
            switch (type) {
                case 200:
                    message = reminderStore.session.context.getString(R.string.notification_monsters_message);
                    break;
                case 201:
                    message = reminderStore.session.context.getString(R.string.notification_raid_message);
                    break;
                case 202:
                    message = reminderStore.session.context.getString(R.string.notification_titan_message);
                    break;
                case 203:
                    message = reminderStore.session.context.getString(R.string.notification_gda_start_message);
                    break;
                case 204:
                    message = reminderStore.session.context.getString(R.string.notification_gda_second_round_message);
                    break;
                case 205:
                    message = reminderStore.session.context.getString(R.string.notification_gda_end_message);
                    break;
                case 206:
                    message = reminderStore.session.context.getString(R.string.notification_mystic_message);
                    break;
                case 207:
                case 208:
                    message = reminderStore.session.context.getString(R.string.notification_builder_message);
                    break;
                case 209:
                    message = reminderStore.session.context.getString(R.string.notification_summons_message);
                    break;
                default:
                    break;
            }
            reminder.setMessage(message);
        }
        // An existing reminder keeps its stored title and message, and only its date and time are
        // replaced. Calendar.MONTH is zero-based, so January is stored as 0.
        reminder.setYear(calendar.get(Calendar.YEAR));
        reminder.setMonth(calendar.get(Calendar.MONTH));
        reminder.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        reminder.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        reminder.setMinute(calendar.get(Calendar.MINUTE));
        // insertOrReplace updates the row when the reminder was loaded above and inserts a new row
        // for a newly created one.
        reminderStore.reminderDao.insertOrReplace(reminder);
        final var intent = new Intent(reminderStore.session.context, AlarmBroadCast.class);
        intent.putExtra("title", reminder.getTitle());
        intent.putExtra("message", reminder.getMessage());
        intent.putExtra("type", reminder.getType());
        // The request code is taken from the reminder type. AlarmManager cancels an earlier alarm
        // whose PendingIntent matches this one, so a matching code makes a new save replace the
        // type's previous alarm instead of adding a second one.
        final var broadcast = PendingIntent.getBroadcast(reminderStore.session.context.getApplicationContext(), reminderStore.getAlarmRequestCode(type), intent, PendingIntent.FLAG_IMMUTABLE);
        final var alarmManager = (AlarmManager) reminderStore.session.context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC_WAKEUP works on wall-clock time, so the calendar's millis are used directly, and
            // the device is woken when the alarm fires.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
        }
        // The callback is optional; when present, it refreshes the list after the row has been
        // written.
        final var alarmCallback = alarmDialog.callback;
        if (alarmCallback != null) {
            alarmCallback.refreshAdapter();
        }
        dialog.dismiss();
    }
}
