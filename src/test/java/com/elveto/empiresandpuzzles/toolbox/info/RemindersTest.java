/*
 * Drives the reminders screen, the alarm receiver, the boot broadcast and the Firebase messaging
 * service of the running app under Robolectric. Most tests open the alerts screen from the home
 * tile, set or clear a reminder through a row's button and its hour and minute picker dialog, then
 * check three things: the stored Reminder row, the alarm held by the shadow AlarmManager and the
 * notification that gets posted. An alarm is tied to its reminder by the int "type" extra of its
 * saved PendingIntent. The same number is the repository key and the id of the posted
 * notification. Push and token tests use AppHost's fake server and its list of registered devices.
 */
package com.elveto.empiresandpuzzles.toolbox.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;
import com.elveto.empiresandpuzzles.toolbox.broadcasts.AlarmBroadCast;
import com.elveto.empiresandpuzzles.toolbox.database.models.Reminder;
import com.elveto.empiresandpuzzles.toolbox.fragments.AlerteFragment;
import com.elveto.empiresandpuzzles.toolbox.notifications.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

/** Issue 14: reminders, their alarms and notifications, reboot, push messages. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * Robolectric shadows this service, so shadowOf(alarms()).getScheduledAlarms() lists exactly
     * what the code under test scheduled, and fireAlarm can deliver one of them on demand.
     */
    static AlarmManager alarms() {
        return (AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE);
    }

    static NotificationManager notifications() {
        return (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Clicks the tile and returns whatever fragment is then shown; the cast throws
     * ClassCastException if the tile led anywhere else.
     */
    static AlerteFragment alertsFromHomeTile(MainActivity main) {
        main.findViewById(R.id.home_go_alarms).performClick();
        return (AlerteFragment) InfoScreensTest.shown(main);
    }

    /** Taps a row's + and validates the picker with a delay of hours:minutes from now. */
    static void setReminder(AlerteFragment alerts, int plus, int hours, int minutes) {
        // The row's button opens the picker, and getLatestDialog picks it up, so any other dialog
        // shown in between would be read instead.
        alerts.requireView().findViewById(plus).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.alert_dialog_hour_picker)).setValue(hours);
        ((NumberPicker) dialog.findViewById(R.id.alert_dialog_minute_picker)).setValue(minutes);
        dialog.findViewById(R.id.alert_dialog_validate).performClick();
        // Idling the main looper runs the posted save, alarm scheduling and screen refresh before
        // the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear scan returning the first alarm whose intent carries the given type, or null when none
     * does; intents without the extra read as 0, so 0 is not a usable type here.
     */
    static ScheduledAlarm alarmOfType(int type) {
        for (ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("type", 0) == type) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void raidChestReminderInTwoHoursThirtyIsStoredAndScheduled() throws Exception {
        AlerteFragment alerts = alertsFromHomeTile(AppHost.home("en"));
        assertEquals(alerts.getString(R.string.no_alarm_set_yet), alerts.raidValue.getText().toString());
        // The expected time is read before validating the picker: 2:30 is 150 minutes, so at 14:10
        // the reminder must read 16:40 and, the next line's example, the alarm fire within a
        // minute of it.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.MINUTE, 150);
        setReminder(alerts, R.id.alerts_raid_plus, 2, 30);

        // The raid row stores its reminder under type 201, the key the alarm and later checks also
        // use.
        Reminder reminder = App.dataManager.reminderRepository.findByType(201);
        assertEquals(expected.get(Calendar.HOUR_OF_DAY), reminder.getHour());
        assertEquals(expected.get(Calendar.MINUTE), reminder.getMinute());
        assertEquals(expected.get(Calendar.MONTH), reminder.getMonth());
        assertEquals(alerts.getString(R.string.notification_raid_title), reminder.getTitle());
        ScheduledAlarm alarm = alarmOfType(201);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // A tolerance of 60 000 ms absorbs the seconds and the time between the two readings of
        // now, since only hour and minute are stored.
        assertTrue(Math.abs(alarm.triggerAtTime - expected.getTimeInMillis()) < 60_000);
        assertEquals(AlarmBroadCast.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The screen refreshed after the save: date text and the minus icon.
        assertTrue(alerts.raidValue.getText().toString().startsWith(alerts.getString(R.string.alarm_next)));
        // The icon check relies on the shadow drawable remembering its resource id.
        assertEquals(R.drawable.ic_minus_filled, shadowOf(alerts.raidPlusIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingMinusCancelsTheReminderAndItsAlarm() throws Exception {
        AlerteFragment alerts = alertsFromHomeTile(AppHost.home("en"));
        // A delay of 1:00 on the summon row is stored and scheduled under type 209.
        setReminder(alerts, R.id.alerts_summon_plus, 1, 0);
        assertNotNull(alarmOfType(209));

        // On a row that holds a reminder the same button acts as minus: this second click deletes
        // the row and cancels the alarm instead of opening the picker.
        alerts.requireView().findViewById(R.id.alerts_summon_plus).performClick();
        assertNull(App.dataManager.reminderRepository.findByType(209));
        assertNull(alarmOfType(209));
        assertEquals(alerts.getString(R.string.no_alarm_set_yet), alerts.summonValue.getText().toString());
        assertEquals(R.drawable.ic_add_filled, shadowOf(alerts.summonPlusIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firedAlarmPostsTheNotificationAndForgetsTheReminder() throws Exception {
        AlerteFragment alerts = alertsFromHomeTile(AppHost.home("en"));
        setReminder(alerts, R.id.alerts_mystic_plus, 0, 45);
        // fireAlarm sends the saved intent to AlarmBroadCast; the idle lets the receiver post and
        // delete before the checks.
        shadowOf(alarms()).fireAlarm(alarmOfType(206));
        shadowOf(Looper.getMainLooper()).idle();

        // The notification id is the reminder type, 206 for the mystic row, on the "alarms"
        // channel.
        Notification notification = shadowOf(notifications()).getNotification(206);
        assertEquals("alarms", notification.getChannelId());
        assertEquals(R.drawable.ic_alarm_mystic, notification.getSmallIcon().getResId());
        assertEquals(alerts.getString(R.string.notification_mystic_title), shadowOf(notification).getContentTitle());
        assertEquals(alerts.getString(R.string.notification_mystic_message), shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // Once fired, the reminder is removed from the repository, so a reboot would not schedule
        // it again.
        assertNull(App.dataManager.reminderRepository.findByType(206));
    }

    @Test
    public void bootReschedulesEveryStoredReminder() throws Exception {
        AlerteFragment alerts = alertsFromHomeTile(AppHost.home("en"));
        setReminder(alerts, R.id.alerts_monster_plus, 3, 0);
        setReminder(alerts, R.id.alerts_builder1_plus, 5, 15);
        List<ScheduledAlarm> before = shadowOf(alarms()).getScheduledAlarms();
        // One alarm per stored reminder: monster as type 200, first builder as 207.
        assertEquals(2, before.size());
        long monster = alarmOfType(200).triggerAtTime;
        long builder = alarmOfType(207).triggerAtTime;
        // A reboot clears AlarmManager; the reminders stay in the database.
        for (ScheduledAlarm alarm : before) {
            alarms().cancel(alarm.operation);
        }
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());

        // setPackage makes the boot broadcast explicit, so it reaches the app's own manifest
        // receiver.
        AppHost.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(AppHost.app().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The stored minute is kept, the seconds are those of the boot.
        assertTrue(Math.abs(alarmOfType(200).triggerAtTime - monster) < 60_000);
        assertTrue(Math.abs(alarmOfType(207).triggerAtTime - builder) < 60_000);
    }

    @Test
    public void urlPushPostsANotificationThatOpensTheUrlFromMainActivity() throws Exception {
        AppHost.server();
        AppHost.online(true);
        // The language is read from the "lang" key of the "eptoolbox-app" preferences, the file
        // the app stores its settings in.
        AppHost.app().getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).edit().putString("lang", "en").commit();
        String url = AppHost.server().getBaseUrl() + "pages/news";
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Both url pushes end up under notification id 0, so the check on "News" shows that the
        // second push replaced the first.
        service.onMessageReceived(new RemoteMessage.Builder("device").addData("type", "url")
                .addData("extra", AppHost.server().getBaseUrl() + "pages/old").addData("title", "Old").build());
        service.onMessageReceived(new RemoteMessage.Builder("device").addData("type", "url")
                .addData("extra", url).addData("title", "News").addData("message", "Read it").build());

        Notification notification = shadowOf(notifications()).getNotification(0);
        assertEquals("News", shadowOf(notification).getContentTitle());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // Splash gets the notification's intent, hands it on to MainActivity, which then starts
        // ACTION_VIEW on the pushed url.
        AppHost.launch(SplashActivity.class, open);
        MainActivity main = (MainActivity) AppHost.next();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void hourPickerRangeDependsOnTheReminderType() throws Exception {
        AlerteFragment alerts = alertsFromHomeTile(AppHost.home("en"));
        // Each pair is a row's button and the largest hour its picker allows: 12 for raid, 8 for
        // mystic, 23 for titan.
        int[][] rows = {{R.id.alerts_raid_plus, 12}, {R.id.alerts_mystic_plus, 8}, {R.id.alerts_titan_plus, 23}};
        for (int[] row : rows) {
            alerts.requireView().findViewById(row[0]).performClick();
            NumberPicker hours = ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_hour_picker);
            assertEquals(row[1], hours.getMaxValue());
            // Dismissing keeps the next iteration from reading a stale dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /** Signs a new user up as the app's sign-up screen does: the server's answer is stored, with its game account. */
    static int signUp() throws Exception {
        // Returns the id of the default game account stored by the sign-up, which tokens and share
        // pushes are matched against.
        AppHost.signUp();
        return App.dataManager.gameAccountRepository.findDefault().getId();
    }

    /**
     * Finds the fake server's registered device whose fcmToken equals the given one; null when the
     * token was never sent.
     */
    static JsonObject registered(String token) throws Exception {
        for (JsonObject device : AppHost.server().getRegisteredDevices()) {
            if (token.equals(device.get("fcmToken").getAsString())) {
                return device;
            }
        }
        return null;
    }

    @Test
    public void newTokenIsRegisteredWithTheServerForTheGameAccount() throws Exception {
        AppHost.home("en");
        int account = signUp();
        // nanoTime keeps tokens distinct between tests that share the server's device list.
        String token = "token-" + System.nanoTime();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(token);
        SharedPreferences prefs = AppHost.app().getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE);
        // The registration runs off the main thread, so the test polls the "fcmsent" flag rather
        // than idling the looper.
        AppHost.waitUntil(() -> prefs.getBoolean("fcmsent", false));
        assertEquals(token, prefs.getString("fcm", null));
        assertEquals(account, registered(token).get("gameAccountID").getAsInt());
    }

    @Test
    public void newTokenWithoutGameAccountIsOnlyKept() throws Exception {
        AppHost.home("en");
        String token = "token-" + System.nanoTime();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(token);
        // With no game account the token is only saved under "fcm", and the server never sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, AppHost.app().getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).getString("fcm", null));
        assertNull(registered(token));
    }

    @Test
    public void sharePushIsShownOnlyToItsGameAccount() throws Exception {
        AppHost.home("en");
        int account = signUp();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // account + 1 names an account other than the signed-in one, so this push must be dropped.
        service.onMessageReceived(new RemoteMessage.Builder("device").addData("type", "share")
                .addData("fromName", "Ann").addData("gameAccount", String.valueOf(account + 1)).build());
        assertEquals(0, shadowOf(notifications()).size());

        service.onMessageReceived(new RemoteMessage.Builder("device").addData("type", "share")
                .addData("fromName", "Ann").addData("gameAccount", String.valueOf(account)).build());
        Notification notification = shadowOf(notifications()).getNotification(0);
        // The text is the sender name, a space, then the localized request string.
        assertEquals("Ann " + service.getString(R.string.notif_new_share_request), shadowOf(notification).getContentText());
    }
}
