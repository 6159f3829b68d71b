// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not served).
// A plain Service. Answers: an Intent with action "com.google.firebase.MESSAGING_EVENT" sent to the
// service becomes a RemoteMessage built from the Intent's extras and is handed to onMessageReceived
// on a background thread (as the real service does); "com.google.firebase.messaging.NEW_TOKEN" with
// extra "token" goes to onNewToken. There is no FCM connection: nothing arrives unless sent so (a test
// may also call onMessageReceived(new RemoteMessage(bundle)) directly).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private ExecutorService executor;

    public FirebaseMessagingService() {}

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, final int startId) {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                if (intent != null) {
                    String action = intent.getAction();
                    Bundle extras = intent.getExtras();
                    if (ACTION_MESSAGING_EVENT.equals(action)) {
                        onMessageReceived(new RemoteMessage(extras));
                    } else if (ACTION_NEW_TOKEN.equals(action)) {
                        onNewToken(intent.getStringExtra("token"));
                    }
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (executor != null) executor.shutdown();
        super.onDestroy();
    }
}
