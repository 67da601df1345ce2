/*
 * Turns incoming push data messages into system notifications and keeps the push token registered.
 * onMessageReceived maps the message data onto a NotifModel and then takes one of two paths.
 * Broadcast types (video, url, message, update) are shown with the payload's own title and text.
 * Other payloads are shown only when their gameAccount equals the default game account's id, with
 * text built from the sender name and the type. Both paths open SplashActivity with the NotifModel
 * as the "notification" extra, and onNewToken saves a new token and registers it when it can.
 */
package com.elveto.empiresandpuzzles.toolbox.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;

import app.util.AppUtils;
import app.push.FcmRegisterCallback;
import app.helpers.SharedHelpers;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Nothing is shown when remoteMessage.getData() is null.
        if (remoteMessage.getData() != null) {
            // The data map becomes a JSON tree and is then bound to NotifModel by field name, so
            // payload keys must match its field names; keys without a field are ignored.
            NotifModel mNotif = SharedHelpers.gson().fromJson(SharedHelpers.gson().toJsonTree(remoteMessage.getData()), NotifModel.class);
            // Looked up before branching but needed only by the account-targeted path; it is null
            // when no default account exists.
            GameAccount account = App.dataManager.gameAccountRepository.findDefault();
            if (mNotif != null){
                // A null, empty or unlisted type, such as share or response, skips this branch and
                // falls through to the account check below.
                if (!TextUtils.isEmpty(mNotif.getType()) &&
                        (mNotif.getType().equals(NotifModel.TYPE_VIDEO)
                        || mNotif.getType().equals(NotifModel.TYPE_URL)
                        || mNotif.getType().equals(NotifModel.TYPE_MESSAGE)
                        || mNotif.getType().equals(NotifModel.TYPE_UPDATE))
                        ) {
                    // The tag only names the analytics event: tag promo logs Notif_Received_promo.
                    // With no tag nothing is logged, but the notification is still shown.
                    if (!TextUtils.isEmpty(mNotif.getTag())) {
                        SharedHelpers.logEvent(new StringBuilder("Notif_Received_")
                                .append(mNotif.getTag()).toString());
                    }

                    // NEW_TASK lets a service start an activity, and CLEAR_TASK drops the existing
                    // task so the app restarts at the splash screen with this payload.
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("notification", mNotif);
                    // With request code 0 and FLAG_UPDATE_CURRENT, a newer notification overwrites
                    // the extras of an earlier matching pending intent. FLAG_IMMUTABLE is required
                    // on newer Android versions.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    String channelId = getString(R.string.notification_channel_id);
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // The title falls back to the app name and the text to an empty string when
                    // the payload leaves them empty.
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(this, channelId)
                                    .setSmallIcon(R.drawable.new_logo_only)
                                    .setContentTitle(!TextUtils.isEmpty(mNotif.getTitle()) ?
                                            mNotif.getTitle() : getString(R.string.app_name))
                                    .setContentText(!TextUtils.isEmpty(mNotif.getMessage()) ? mNotif.getMessage() : "")
                                    .setColor(getResources().getColor(R.color.colorPrimary))
                                    .setColorized(true)
                                    .setAutoCancel(true)
                                    .setSound(defaultSoundUri)
                                    .setContentIntent(pendingIntent);
                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Both paths use the same channel id with different names; creating an
                        // existing channel updates its name, so the label shown in settings
                        // follows whichever path ran last.
                        NotificationChannel channel = new NotificationChannel(channelId,
                                "Notifications",
                                NotificationManager.IMPORTANCE_DEFAULT);
                        if (notificationManager != null)
                            notificationManager.createNotificationChannel(channel);
                    }
                    // Both paths use id 0, so each notification replaces any earlier one from this
                    // service that is still showing.
                    if (notificationManager != null)
                        notificationManager.notify(0, notificationBuilder.build());
                }
                else if(account != null && account.getId() == mNotif.getGameAccount()){ //share response / share request notification
                    Intent intent = new Intent(this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("notification", mNotif);
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    String channelId = getString(R.string.notification_channel_id);
                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    // A missing type leaves the text empty
                    String contentText = "";
                    // Example: fromName Player1 with type share gives "Player1 " followed by the
                    // share-request string, and type response uses the share-response string.
                    // Other types leave only the name and a space, and a null fromName is appended
                    // as the word null.
                    try {
                        contentText = new StringBuilder()
                                .append(mNotif.getFromName())
                                .append(" ")
                                .append(mNotif.getType().equals(NotifModel.TYPE_SHARE) ?
                                        getString(R.string.notif_new_share_request) : mNotif.getType().equals(NotifModel.TYPE_REQUEST) ?
                                        getString(R.string.notif_new_share_reponse) : "")
                                .toString();
                    } catch (Exception e) {}
                    NotificationCompat.Builder notificationBuilder =
                            new NotificationCompat.Builder(this, channelId)
                                    .setSmallIcon(R.drawable.new_logo_only)
                                    .setContentTitle(getString(R.string.app_name))
                                    .setContentText(contentText)
                                    .setColor(getResources().getColor(R.color.colorPrimary))
                                    .setColorized(true)
                                    .setAutoCancel(true)
                                    .setSound(defaultSoundUri)
                                    .setContentIntent(pendingIntent);
                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(channelId,
                                "Requests",
                                NotificationManager.IMPORTANCE_DEFAULT);
                        if (notificationManager != null)
                            notificationManager.createNotificationChannel(channel);
                    }
                    if (notificationManager != null)
                        notificationManager.notify(0, notificationBuilder.build());
                }
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        // Mode 0 is private mode; the token is saved before any network check, so it is kept even
        // when registration is skipped.
        this.getSharedPreferences("eptoolbox-app", 0).edit().putString("fcm", s).apply();
        AppUtils.resetFcmSent(this);
        GameAccount account = App.dataManager.gameAccountRepository.findDefault();
        // Registration needs both a default account and a connection; otherwise only the local
        // save and the reset above take effect.
        if(account != null && AppUtils.isNetworkAvailable(this)) {
            App.getGameApi().registerDeviceWithToken(this, s, new FcmRegisterCallback(this));
        }
    }
}
