package com.ixvanor.whatstatus.oldversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.ixvanor.whatstatus.activities.ActivityMain;
import com.ixvanor.whatstatus.activities.MainActivity;
import com.ixvanor.whatstatus.tablayout.Tab1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The old version's start, as a user runs it: the push notification opens SplashActivityMain, whose
 * installer check stays in force (the test app is not installed from the store); behind it, MainActivity's
 * WhatsApp card opens ActivityMain, which asks for storage and then starts Tab1.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSplashChainTest {

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void notificationOpensSplashWhoseInstallerCheckStaysInForce() {
        Application app = RuntimeEnvironment.getApplication();
        // the intent that Firebase.MessagingService puts into its notification
        Intent notification = new Intent(app, SplashActivityMain.class);
        notification.setData(Uri.parse("https://example.com/status.jpg"));
        notification.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notification.putExtra("title", "New statuses");
        SplashActivityMain splash = Robolectric.buildActivity(SplashActivityMain.class, notification).setup().get();
        // no title bar above the splash
        assertNull(splash.getSupportActionBar());

        // not installed from the store: the piracy dialog blocks the way on
        idle(10);
        Dialog piracy = ShadowDialog.getLatestDialog();
        assertTrue(piracy.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        piracy.findViewById(R.id.close).performClick();
        assertTrue(splash.isFinishing());
    }

    /** Behind the splash's installer check: the home screen, the router's storage step and Tab1. */
    @Test
    public void homeCardLeadsThroughStorageStepToTab1() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.whatsapp_msngr).performClick();
        Intent toRouter = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), toRouter.getComponent().getClassName());
        assertEquals("Wtsap", toRouter.getStringExtra("Wtsap_data"));

        // router: the storage prompt, then (granted) Tab1 with the same extras
        ActivityMain router = Robolectric.buildActivity(ActivityMain.class, toRouter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(router).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        router.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent toTab = shadowOf(router).getNextStartedActivity();
        assertEquals(Tab1.class.getName(), toTab.getComponent().getClassName());
        assertEquals("Wtsap", toTab.getStringExtra("Wtsap_data"));
        assertTrue(router.isFinishing());
    }
}
