/*
 * Stand-in for Firebase Cloud Messaging, which cannot be had here: no Google server hands out
 * tokens or delivers messages. The token is made on this device once per process; messages reach
 * a FirebaseMessagingService only when something calls its onMessageReceived with a RemoteMessage
 * built from a data map.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = UUID.randomUUID().toString();
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(token);
        return source.getTask();
    }
}
