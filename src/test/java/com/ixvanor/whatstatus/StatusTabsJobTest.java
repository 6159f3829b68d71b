/*
 * Drives the main layout activity under Robolectric to check that each of its two status tabs
 * shows a permission dialog when nothing is granted, writes a folder-picker result to preferences,
 * and then lists the granted tree through its view model. setUp registers a test document provider
 * and seeds both folders with the same three entries, so every test reads the same tree. install
 * makes the target package known to the package manager, and each test calls it before building
 * the activity. loaded polls the view model while advancing the main looper, because the listing
 * arrives asynchronously.
 */
package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import app.documents.StatusViewModel;

/**
 * The WhatsApp and Business status hosts: the permission dialog opens the folder picker,
 * the granted tree is stored and read through the storage-access framework.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTabsJobTest {
    @Before
    public void setUp() throws Exception {
        // The provider is registered first so the addFile calls below have somewhere to put their
        // entries.
        StatusFolderProvider.register();
        // Both folders get identical contents, so either tab's test expects the same count.
        for (String folder : new String[]{StatusFolderProvider.WA, StatusFolderProvider.WA_BUSINESS}) {
            StatusFolderProvider.addFile(folder, "a.jpg", new byte[]{1}, 1000);
            StatusFolderProvider.addFile(folder, "b.mp4", new byte[]{2}, 2000);
            // Three entries per folder, but the tests expect two listed URIs, so this .nomedia
            // entry is the one left out of the listing.
            StatusFolderProvider.addFile(folder, ".nomedia", new byte[0], 3000);
        }
    }

    /**
     * Returns the view model's URI list once it is non-null, or null if it never arrives. Each
     * round advances the main looper by 100 ms and sleeps 20 ms of real time so background work
     * can post its result. 50 rounds cap the wait at 5 s of looper time and about 1 s of real
     * sleep.
     */
    private static ArrayList<Uri> loaded(StatusViewModel viewModel) {
        for (int i = 0; i < 50 && viewModel.uriStatuses.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return viewModel.uriStatuses.getValue();
    }

    /**
     * Registers a PackageInfo that has only its package name set with the shadow package manager,
     * so lookups by that name find an installed package.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void whatsAppGrantIsStoredAndTheTreeIsListed() {
        // Installed before the activity is built, so the package is present from the first
        // lifecycle call.
        install("com.whatsapp");
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        // Runs pending main-looper work so the fragment is attached and its dialog is up before
        // the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        WhatsAppStatusFragment fragment = (WhatsAppStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // no grant yet: the dialog's grant button opens the folder picker (request 2001)
        assertTrue(fragment.permissionDialog.isShowing());
        // The grant tap only has to close the dialog here. The picker's answer is delivered by
        // hand below instead of through a started activity.
        fragment.permissionDialog.findViewById(R.id.grantbtn).performClick();
        assertTrue(!fragment.permissionDialog.isShowing());

        Uri tree = StatusFolderProvider.treeUri(StatusFolderProvider.WA);
        // Feeds request code 2001 with the seeded folder's tree URI, as a successful picker would
        // return it.
        fragment.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(tree));
        // The stored tree string is expected under "uri" and the granted flag under "perWA". The
        // business test reads "businessQ" and "perbusiness" through the same wrapper arguments.
        SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(activity, 22);
        assertEquals(tree.toString(), prefs.getString("uri", ""));
        assertTrue(prefs.getBoolean("perWA"));
        // Of the three seeded entries, the two media files are expected.
        ArrayList<Uri> files = loaded(fragment.statusViewModel);
        assertNotNull(files);
        assertEquals(2, files.size());
    }

    /** After the main screen is stopped and started again, one grant tap opens the folder picker once. */
    @Test
    public void aGrantTapAfterARestartOpensOnePicker() {
        install("com.whatsapp");
        // setup runs create, start and resume. The chain then goes through a full stop and back,
        // which is the case under test.
        ActivityController<MainLayoutActivity> controller = Robolectric.buildActivity(MainLayoutActivity.class).setup();
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity start queued so far, so the next start read after the broadcast
        // can only come from it.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the start opened
        }
        // The permissionW local broadcast stands for the grant tap. Exactly one picker start must
        // follow it.
        LocalBroadcastManager.getInstance(controller.get()).sendBroadcast(new Intent("permissionW"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // A second queued start fails the test: one tap must give one picker, even after the
        // restart.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void businessGrantIsStoredAndTheTreeIsListed() {
        // The business package is installed so that this tab is the one under test.
        install("com.whatsapp.w4b");
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        // Tapping the business entry switches the container fragment. Idling for one second lets
        // that switch complete before the lookup.
        activity.getBinding().wabCons.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WBusinessStatusFragment fragment = (WBusinessStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(fragment.permissionDialog.isShowing());
        // This dialog is dismissed through its close control instead of the grant button, and it
        // must still end up hidden.
        fragment.permissionDialog.findViewById(R.id.closePermission).performClick();
        assertTrue(!fragment.permissionDialog.isShowing());

        Uri tree = StatusFolderProvider.treeUri(StatusFolderProvider.WA_BUSINESS);
        // This tab uses request code 2002, where the other tab uses 2001.
        fragment.onActivityResult(2002, Activity.RESULT_OK, new Intent().setData(tree));
        SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(activity, 22);
        assertEquals(tree.toString(), prefs.getString("businessQ", ""));
        assertTrue(prefs.getBoolean("perbusiness"));
        ArrayList<Uri> files = loaded(fragment.statusViewModel);
        assertNotNull(files);
        assertEquals(2, files.size());
    }
}
