/*
 * Reads every reminder from the DAO and, for each one, builds an AlarmBroadCast intent carrying
 * its title, message and type. It then schedules that intent with AlarmManager at the reminder's
 * stored calendar date and time. The reminder store provides the context, the DAO and the request
 * code, so this receiver does not use the context it is given.
 */
package com.elveto.empiresandpuzzles.toolbox.broadcasts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.Reminder;

import app.database.store.ReminderStore;

import java.util.Calendar;
import java.util.List;

/**
 * Broadcast receiver that sets up an alarm for every stored reminder.
 */
public class BootReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Set up an alarm for each reminder in the database
    ReminderStore reminderStore = App.dataManager.reminderRepository;
    List<Reminder> reminders = reminderStore.reminderDao.loadAll();
    for (Reminder reminder : reminders)
    {
      Intent alarmIntent = new Intent(reminderStore.session.context, AlarmBroadCast.class);
      alarmIntent.putExtra("title", reminder.getTitle());
      alarmIntent.putExtra("message", reminder.getMessage());
      alarmIntent.putExtra("type", reminder.getType());

      // The request code comes from the reminder type. Because FLAG_UPDATE_CURRENT is absent, a
      // PendingIntent that already matches keeps its earlier extras.
      PendingIntent alarmPending = PendingIntent.getBroadcast(reminderStore.session.context.getApplicationContext(), reminderStore.getAlarmRequestCode(reminder.getType()), alarmIntent, PendingIntent.FLAG_IMMUTABLE);

      AlarmManager alarmManager = (AlarmManager)reminderStore.session.context.getSystemService(Context.ALARM_SERVICE);
      if (alarmManager != null)
      {
        // Calendar.MONTH is zero-based, so getMonth must already hold that form. Seconds and
        // milliseconds are not set, so they keep the values from the current moment.
        Calendar reminderCalendar = Calendar.getInstance();
        reminderCalendar.set(Calendar.DAY_OF_MONTH, reminder.getDay());
        reminderCalendar.set(Calendar.MONTH, reminder.getMonth());
        reminderCalendar.set(Calendar.YEAR, reminder.getYear());
        reminderCalendar.set(Calendar.HOUR_OF_DAY, reminder.getHour());
        reminderCalendar.set(Calendar.MINUTE, reminder.getMinute());
        long reminderTimeInMillis = reminderCalendar.getTimeInMillis();

        // RTC_WAKEUP fires at this wall-clock time and wakes the device if it is asleep.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderTimeInMillis, alarmPending);
      }
    }
  }
}
