/*
 * Hands one hand-built data message to MessagingService and inspects what the shadowed
 * NotificationManager recorded. The message's title and body must become the notification's title
 * and text on the asserted channel. Its content intent must target SplashActivityMain and carry
 * the title and data values on as extras.
 */
package com.ixvanor.whatstatus.oldversion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvanor.whatstatus.Firebase.MessagingService;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The old push: a data message handed to Firebase.MessagingService posts a notification that opens the old splash. */
@RunWith(RobolectricTestRunner.class)
public class OldPushTest {

    @Test
    public void dataMessagePostsNotificationOpeningTheOldSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs onCreate only; onMessageReceived is then called directly, as the messaging
        // library would call it on delivery.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        Bundle fcm = new Bundle();
        fcm.putString("from", "sender");
        fcm.putString("title", "New statuses");
        fcm.putString("body", "Save them now");
        // a local picture address: the service's picture fetch needs no network for it (and gets no picture)
        fcm.putString("data", "file:///sdcard/status.jpg");
        // RemoteMessage reads its fields from the bundle, so the keys above are what the service
        // sees as the message's data.
        service.onMessageReceived(new RemoteMessage(fcm));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted; a second post for the same message fails this
        // check.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("faststatusdownloader", notification.getChannelId());
        assertEquals("New statuses", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Save them now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The PendingIntent's shadow returns the intent it was built from, so its target and
        // extras can be checked without firing it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivityMain.class.getName(), opens.getComponent().getClassName());
        assertEquals("New statuses", opens.getStringExtra("title"));
        assertEquals("file:///sdcard/status.jpg", opens.getStringExtra("data"));
    }
}
