/*
 * Starts the main activity with a folder tree URI and a grant flag already stored, so the host can
 * list statuses without asking for access. The test waits through SavedStatusesJobTest.await for
 * the host's pager, its pages, the picture adapter and a first row whose save button is wired,
 * then clicks save. It checks the copied bytes, exactly one "updateList" broadcast, the row's
 * label turning to saved, and the saved page listing the file by name. setUp calls
 * ProcessState.reset first, since reset drops the broadcast manager singleton and empties the save
 * folders; it registers the counter last, on the new manager.
 */
package com.ixvanor.whatstatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.ui.MediaPagerAdapter;
import app.ui.MediaViewHolder;
import app.utils.StatusDialogUtils;

/**
 * From the app's start with a stored folder grant: the save button of a status row copies the
 * status into the save folder under its name, sends "updateList", marks the row saved, and the
 * host's saved tab lists the file. (Saving from the viewer: {@link MediaViewerTest}.)
 */
@RunWith(RobolectricTestRunner.class)
public class SaveStatusJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The exact JPEG bytes handed to the provider, kept for a byte-for-byte comparison with the
     * saved copy.
     */
    private byte[] status;
    /**
     * Count of "updateList" broadcasts; the save must send exactly one.
     */
    private int updates;
    private final BroadcastReceiver counter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updates++;
        }
    };

    @Before
    public void setUp() throws Exception {
        ProcessState.reset();
        StatusFolderProvider.register();
        status = StatusFolderProvider.jpeg();
        // The only status in the folder, and a JPEG, so it becomes row 0 of the pictures page.
        StatusFolderProvider.addFile(StatusFolderProvider.WA, "status1.jpg", status, 1000);
        SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(app, 22);
        // The stored tree URI and the perWA flag together let the host read the provider's folder
        // straight away.
        prefs.putString("uri", StatusFolderProvider.treeUri(StatusFolderProvider.WA).toString());
        prefs.putBoolean("perWA", true);
        LocalBroadcastManager.getInstance(app).registerReceiver(counter, new IntentFilter("updateList"));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(counter);
    }

    @Test
    public void saveButtonCopiesTheStatusIntoTheSaveFolderAndTheSavedTabListsIt() throws Exception {
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        // Right after setup the container already holds the status host; the cast fails if another
        // host was chosen first.
        WhatsAppStatusFragment host = (WhatsAppStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The lambda yields null until the pager has an adapter, then the adapter's items list of
        // pages.
        List<?> pages = SavedStatusesJobTest.await(() -> host.binding.viewPager.getAdapter() == null ? null
                : ((MediaPagerAdapter) host.binding.viewPager.getAdapter()).items);
        // In this adapter's order, page 0 is the pictures page and page 2 the saved page.
        PictureStatusFragment pictures = (PictureStatusFragment) pages.get(0);
        DownloadedStatusCurrent saved = (DownloadedStatusCurrent) pages.get(2);
        SavedStatusesJobTest.await(() -> pictures.statusAdapter);
        // Runs posted work so the recycler lays out its first row.
        shadowOf(Looper.getMainLooper()).idle();
        // the row's save state is worked out on a worker thread, which then wires the save button
        MediaViewHolder row = SavedStatusesJobTest.await(() -> {
            MediaViewHolder holder = (MediaViewHolder) pictures.getBinding().recyclerView.findViewHolderForAdapterPosition(0);
            // Yields null while position 0 has no bound holder or its save button still has no
            // listener.
            return holder != null && holder.saveButton.hasOnClickListeners() ? holder : null;
        });
        assertEquals(app.getString(R.string.save), row.saveLabel.getText().toString());

        row.saveButton.performClick();
        // 600 ms of looper time lets the copy's results reach the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        File savedFile = new File(StatusDialogUtils.whatsAppDir, "status1.jpg");
        assertArrayEquals(status, Files.readAllBytes(savedFile.toPath()));
        assertEquals(1, updates);
        // Position 0 is looked up again because rebinding after the save may put a different
        // holder there; polling stops once the label reads saved.
        MediaViewHolder rebound = SavedStatusesJobTest.await(() -> {
            MediaViewHolder holder = (MediaViewHolder) pictures.getBinding().recyclerView.findViewHolderForAdapterPosition(0);
            return holder != null && holder.saveLabel.getText().toString().equals(app.getString(R.string.saved)) ? holder : null;
        });
        assertEquals(app.getString(R.string.saved), rebound.saveLabel.getText().toString());
        // Waits until the saved page has items, then compares the names
        // SavedStatusesJobTest.opened reads from its list with the single saved file.
        SavedStatusesJobTest.await(() -> saved.items.isEmpty() ? null : saved.items);
        assertEquals(Collections.singletonList("status1.jpg"), SavedStatusesJobTest.opened(saved.getBinding().recyclerView));
    }
}
