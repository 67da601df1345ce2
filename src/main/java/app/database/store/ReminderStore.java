/*
 * Removes stored reminders, cancels their system alarms, and looks reminders up by type. Each
 * reminder type maps to a fixed alarm request code. cancelAlarm uses that code to rebuild the
 * PendingIntent for AlarmBroadCast so AlarmManager can find and cancel the alarm.
 */
package app.database.store;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.broadcasts.AlarmBroadCast;
import com.elveto.empiresandpuzzles.toolbox.database.models.Reminder;
import com.elveto.empiresandpuzzles.toolbox.database.models.ReminderDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ReminderStore {

    public DataManager session;
    public ReminderDao reminderDao;

    public ReminderStore(DataManager session, ReminderDao reminderDao) {
        this.session = session;
        this.reminderDao = reminderDao;
    }

    public void cancelAlarm(int eventCode) {

        QueryBuilder<Reminder> reminderQueryBuilder = reminderDao.queryBuilder();
        reminderQueryBuilder.where(ReminderDao.Properties.Type.eq(eventCode));
        // The stored row drives the cancel: if no reminder of this type exists, no alarm cancel is
        // attempted.
        Reminder reminder = reminderQueryBuilder.unique();

        if (reminder != null) {
            // Delete reminder
            reminderDao.delete(reminder);

            Intent intent = new Intent(session.context, AlarmBroadCast.class);

            // AlarmManager.cancel only removes alarms whose PendingIntent matches this one in
            // request code and intent, so both must equal the values used when the alarm was set.
            PendingIntent operation = PendingIntent.getBroadcast(
                    session.context.getApplicationContext(), getAlarmRequestCode(eventCode), intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) session.context.getSystemService(Service.ALARM_SERVICE);
            // The row has already been deleted, even when the alarm service is unavailable.
            if (alarmManager != null) {
                alarmManager.cancel(operation);
            }
        }
    }

    public final int getAlarmRequestCode(int type) {
        // Types 200 through 209 map to 1000 plus (type − 200), so 205 gives 1005; any other type
        // gives 0.
        switch (type) {
            case 200: return 1000;
            case 201: return 1001;
            case 202: return 1002;
            case 203: return 1003;
            case 204: return 1004;
            case 205: return 1005;
            case 206: return 1006;
            case 207: return 1007;
            case 208: return 1008;
            case 209: return 1009;
        }
        return 0;
    }

    /**
     * This is the same lookup cancelAlarm starts with; it returns null when no reminder of this
     * type exists.
     */
    @SuppressWarnings("unused")
    public Reminder findByType(int type) {
        QueryBuilder<Reminder> queryBuilder = reminderDao.queryBuilder();
        queryBuilder.where(ReminderDao.Properties.Type.eq(type));

        return queryBuilder.unique();
    }
}
