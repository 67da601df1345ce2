/*
 * Turns an alarm broadcast into a high-priority notification and then asks the reminder store to
 * cancel that alarm. The "type" extra chooses both the small icon and the notification id, while
 * "title" and "message" supply the text. Tapping the notification opens SplashActivity through a
 * back stack built from its declared parents.
 */
package com.elveto.empiresandpuzzles.toolbox.broadcasts;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;

import app.database.store.ReminderStore;

public class AlarmBroadCast extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    Intent notifyIntent = new Intent(context, SplashActivity.class);

    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

    stackBuilder.addNextIntentWithParentStack(notifyIntent);
    // Request code 0 is shared by every alarm; FLAG_UPDATE_CURRENT makes each new alarm refresh
    // that single PendingIntent, and FLAG_IMMUTABLE is required by recent Android versions.
    PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    // The app logo is kept for any type outside 200 to 209, including a missing type, which reads
    // as 0.
    int drawableId = R.drawable.new_logo_only;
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

    // "alarms" must name an existing notification channel for the notification to appear on
    // Android 8 and later.
    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "alarms");
    mBuilder.setSmallIcon(drawableId);
    mBuilder.setContentTitle(intent.getStringExtra("title"));
    mBuilder.setContentText(intent.getStringExtra("message"));
    mBuilder.setAutoCancel(true);
    mBuilder.setDefaults(Notification.DEFAULT_SOUND);
    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
    mBuilder.setContentIntent(pendingIntent);

    // The type doubles as the notification id, so a later alarm of the same type replaces the
    // earlier notification; a missing type uses id 100.
    int notificationId = intent.getIntExtra("type", 100);
    NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
    Notification notification = mBuilder.build();
    mNotificationManager.notify(notificationId, notification);

    ReminderStore reminderStore = App.dataManager.reminderRepository;
    // The stored alarm for this type is cancelled once its notification has been posted.
    reminderStore.cancelAlarm(intent.getIntExtra("type", 0));
  }
}
