/*
 * Shows a plain title-and-body notification for each message that has a notification payload and
 * ignores any data map. The Constants channel is created just before each post. Every post uses id
 * 999, so a new message replaces the previous one.
 */
package com.ixvanor.whatstatus.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvanor.whatstatus.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
     public void onMessageReceived( RemoteMessage message) {
         super.onMessageReceived(message);


             message.getData().size();
             // Data-only messages have no notification part and produce nothing here.
             if (message.getNotification() != null) {
             showNotification(message.getNotification().getTitle(),message.getNotification().getBody());
             message.getNotification().getTitle();
             message.getNotification().getBody();
             }
     }

    @Override
    public void onNewToken( String s) {
        // Only the base class handles a token refresh; this code does not store or send the new
        // token.
        super.onNewToken(s);


    }


    public void showNotification(String title, String body) {
        // No content intent is set, so a tap launches nothing.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this,Constants.CHANNEL_ID)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true)
                .setContentText(body);


        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        // From API 26 a notification is posted only to a channel that exists.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(Constants.CHANNEL_ID, Constants.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }

        managerCompat.notify(999, mBuilder.build());
    }

}
