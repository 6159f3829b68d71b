/*
 * Drives the main activity through Robolectric and checks what each control leads to. It checks
 * which fragment fills the container after each tab click and the key each host click stores. It
 * follows the pro and settings icons to the intents they start, and the open-app button to its
 * dialog and toast. A second activity's pause, stop, restart and resume cycle is used to check the
 * review flag. Every container check goes through shown(), which advances the main looper first so
 * that fragment transactions posted by a click have run.
 */
package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.SettingActivity;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.state.AppScope;

/** The main screen: three tabs swap the hosts, pro, settings, open-app; update and review fail quietly. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

    /**
     * Advances the main looper's clock by three seconds, running every task posted or delayed
     * within that span, then returns whatever fragment occupies the container, or null if none
     * does.
     */
    private static Fragment shown(MainLayoutActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void tabsButtonsAndQuietPlayServices() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the first host's transaction is already posted when shown() runs.
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        // API 29+: the WhatsApp tab is shown at once; no Play Store answers the update check
        assertTrue(shown(activity) instanceof WhatsAppStatusFragment);
        // Each host click also writes swipeWA, and the two status hosts store different values, so
        // this read tells which host the activity last chose.
        assertEquals("whatsapp", new SharedPreferencesWrapper(activity, 22).getString("swipeWA", ""));

        activity.getBinding().wabCons.performClick();
        assertTrue(shown(activity) instanceof WBusinessStatusFragment);
        assertEquals("whatsappb", new SharedPreferencesWrapper(activity, 22).getString("swipeWA", ""));
        // The saved tab is checked only by fragment type; no swipeWA value is asserted for it.
        activity.getBinding().savedCons.performClick();
        assertTrue(shown(activity) instanceof DownloadedStatusFragment);
        activity.getBinding().waCons.performClick();
        assertTrue(shown(activity) instanceof WhatsAppStatusFragment);

        activity.getBinding().proIcon.performClick();
        // getNextStartedActivity removes the oldest recorded intent, so each click's intent is
        // read before the next click to keep the pairing right.
        Intent pro = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppPerchesActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals("mainFragment", pro.getStringExtra("mainFragment"));
        activity.getBinding().settingIcon.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // open-app button: WhatsApp is not installed on the host
        activity.getBinding().wtsap.performClick();
        // getLatestDialog returns the last dialog shown in this test, and the cast fails if the
        // button showed a platform dialog rather than an AppCompat one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast is raised from posted work, so the looper runs once before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.wts_not_installed), ShadowToast.getTextOfLatestToast());

        // first stop raises the review request; the next resume asks Play, which does not answer
        Robolectric.buildActivity(MainLayoutActivity.class).setup().pause().stop().restart().resume();
        // Gives the review path three seconds of looper time before the flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // reviewPending is static, so it reflects whichever activity last changed it, here the
        // second one built above; it must end false even though no review answer came.
        assertFalse(AppScope.reviewPending);
    }
}
