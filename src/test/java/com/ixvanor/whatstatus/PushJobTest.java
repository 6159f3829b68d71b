package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvanor.whatstatus.Firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message handed to the messaging service the action resolves to posts the notification the code builds. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Test
    public void aMessagePostsItsNotification() throws Exception {
        // the service the messaging library hands the app's messages to: what the action resolves to in the app's package
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String resolved = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        assertEquals(MyFirebaseMessagingService.class.getName(), resolved);
        FirebaseMessagingService service = Robolectric.buildService(Class.forName(resolved).asSubclass(FirebaseMessagingService.class), event).create().get();
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.title", "New statuses");
        bundle.putString("gcm.n.body", "Open the app to see them");
        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(999);
        assertEquals("New statuses", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open the app to see them", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        // posted to a channel that exists, so it shows on API 26+
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        // a message with data and no notification part
        FirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putString("status", "new");
        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(999));
    }
}
