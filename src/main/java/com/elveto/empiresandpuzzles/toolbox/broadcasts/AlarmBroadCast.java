package com.elveto.empiresandpuzzles.toolbox.broadcasts;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;

import app.database.store.ReminderStore;

import java.util.ArrayList;

/**
 * Posts the notification for a fired reminder and then removes the stored alarm of that type.
 * Tapping the notification opens SplashActivity in a fresh task.
 */
public class AlarmBroadCast extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    Intent notifyIntent = new Intent(context, SplashActivity.class);

    TaskStackBuilder stackBuilder = new TaskStackBuilder(context);

    stackBuilder.d(notifyIntent);
    if (stackBuilder.mIntents.isEmpty())
    {
      throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
    }
    ArrayList<Intent> stackIntents = stackBuilder.mIntents;
    Intent[] intents = stackIntents.toArray(new Intent[stackIntents.size()]);
    // The first intent opens a new task on top of the home screen
    intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
    // Request code 0 with FLAG_UPDATE_CURRENT means every alarm notification reuses one
    // PendingIntent.
    PendingIntent pendingIntent = PendingIntent.getActivities(stackBuilder.mSourceContext, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT, null);

    int drawableId = R.drawable.new_logo_only;
    // Types 200–209 choose an icon. Any other type, including a missing one (0), keeps the app
    // logo.
    switch (intent.getIntExtra("type", 0))
    {
      case 200:
      case 201:
        drawableId = R.drawable.ic_black_chest;
        break;

      case 202:
        drawableId = R.drawable.ic_dragon;
        break;

      case 203:
      case 204:
      case 205:
        drawableId = R.drawable.ic_swords;
        break;

      case 206:
        drawableId = R.drawable.ic_alarm_mystic;
        break;

      case 207:
      case 208:
        drawableId = R.drawable.ic_builder;
        break;

      case 209:
        drawableId = R.drawable.ic_silver_coin;
        break;
    }

    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "alarms");
    mBuilder.mNotification.icon = drawableId;
    mBuilder.e(intent.getStringExtra("title"));
    mBuilder.d(intent.getStringExtra("message"));
    mBuilder.c(true);
    mBuilder.mNotification.defaults = Notification.DEFAULT_SOUND;
    mBuilder.j = 1;
    mBuilder.g = pendingIntent;

    // The type doubles as the notification id, so a newer reminder of the same type replaces the
    // one shown. A missing type gives id 100 here, but 0 for the icon and for cancelAlarm.
    int notificationId = intent.getIntExtra("type", 100);
    NotificationManagerCompat mNotificationManager = new NotificationManagerCompat(context);
    Notification notification = mBuilder.a();
    Bundle extras = notification.extras;
    // For side-channel notifications, the task is queued to the shared manager, created once under
    // the lock. Any copy posted by the system under this id is cancelled. All other notifications
    // are posted directly.
    if (extras != null && extras.getBoolean("android.support.useSideChannel"))
    {
      NotificationManagerCompat.NotifyTask task = new NotificationManagerCompat.NotifyTask(context.getPackageName(), notificationId, null, notification);
      synchronized (NotificationManagerCompat.sLock)
      {
        if (NotificationManagerCompat.sSideChannelManager == null)
        {
          NotificationManagerCompat.sSideChannelManager = new NotificationManagerCompat.SideChannelManager(context.getApplicationContext());
        }

        NotificationManagerCompat.sSideChannelManager.mHandler.obtainMessage(0, task).sendToTarget();
      }

      mNotificationManager.mNotificationManager.cancel(null, notificationId);
    }
    else
    {
      mNotificationManager.mNotificationManager.notify(null, notificationId, notification);
    }

    ReminderStore reminderStore = App.dataManager.reminderStore;
    // This runs after notifying, so the alarm is removed from the store even if posting failed
    // silently.
    reminderStore.cancelAlarm(intent.getIntExtra("type", 0));
  }
}
