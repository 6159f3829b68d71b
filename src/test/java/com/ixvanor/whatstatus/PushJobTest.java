package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvanor.whatstatus.Firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** N13: a message handed to the messaging service posts the notification the code builds. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Test
    public void aMessagePostsItsNotification() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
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
}
