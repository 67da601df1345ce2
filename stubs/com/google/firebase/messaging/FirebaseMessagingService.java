/*
 * Stand-in for Firebase Cloud Messaging, which cannot be had here: no Google server hands out
 * tokens or delivers messages. The token is made on this device once per process; messages reach
 * a FirebaseMessagingService only when something calls its onMessageReceived with a RemoteMessage
 * built from a data map.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
