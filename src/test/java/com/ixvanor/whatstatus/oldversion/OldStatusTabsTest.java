/*
 * Drives the old version's status tabs under Robolectric the way a user would, against status
 * files that StatusFolderProvider registers before each test. A test either walks the folder grant
 * through the picker or writes the stored grant directly with grant, then builds a tab activity
 * from an intent holding its route extra, idles the main looper so the lists fill, and taps rows,
 * buttons or selection actions. Results are read from the Download subfolders that downloads
 * names, from started intents and from toasts. Some saves and shares finish only after work off
 * the main looper, so waitFor and waitForChooser poll until their effect appears.
 */
package com.ixvanor.whatstatus.oldversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.StatusFolderProvider;
import com.ixvanor.whatstatus.activities.ActivityMain;
import com.ixvanor.whatstatus.tablayout.Tab1;
import com.ixvanor.whatstatus.tablayout.Tab2;
import com.ixvanor.whatstatus.tablayout.Tab3;
import com.ixvanor.whatstatus.tablayout.Tab4;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import com.ixvanor.whatstatus.fragments.FragmentsVideo;

/**
 * The old version's status tabs (Tab1-Tab4), as a user runs them on Android 11+: the folder grant
 * through the system picker, the list of the granted folder, and save / share / repost / multi-select.
 */
@RunWith(RobolectricTestRunner.class)
public class OldStatusTabsTest {

    /**
     * Two image names and one video name; the save checks compare saved names against their first
     * 30 characters, so these names differ within that prefix.
     */
    static final String IMG1 = "aaaa1111bbbb2222cccc3333dddd4444.jpg";
    static final String IMG2 = "eeee5555ffff6666gggg7777hhhh8888.jpg";
    static final String VID1 = "iiii9999jjjj0000kkkk1111llll2222.mp4";
    /**
     * Content of the video status; the video save test reads the saved file back and compares it
     * with these bytes, so a save that alters or truncates the file fails.
     */
    static final byte[] VIDEO_BYTES = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

    /**
     * Set in statuses before each test and used for preferences, permissions and the
     * started-activity queue.
     */
    private Application app;

    @Before
    public void statuses() throws Exception {
        // Each test starts from the same state: two JPEG files and one video file in the WhatsApp
        // folder, and no stored grant until the test makes one.
        app = RuntimeEnvironment.getApplication();
        // The provider is registered before any file is added to it.
        StatusFolderProvider.register();
        StatusFolderProvider.addFile(StatusFolderProvider.WA, IMG1, StatusFolderProvider.jpeg(), 2000);
        StatusFolderProvider.addFile(StatusFolderProvider.WA, IMG2, StatusFolderProvider.jpeg(), 1000);
        StatusFolderProvider.addFile(StatusFolderProvider.WA, VID1, VIDEO_BYTES, 3000);
    }

    @Test
    public void whatsAppImagesGrantListSaveShareAndRepost() throws Exception {
        // Only the route extra and no stored grant, so Tab1 has to ask for the folder.
        Intent toTab = new Intent(app, Tab1.class).putExtra("Wtsap_data", "Wtsap");
        Tab1 tab = Robolectric.buildActivity(Tab1.class, toTab).setup().get();
        // Idling lets Tab1's posted work run, which is what brings up the grant dialog read next.
        idle();
        // no folder yet: the grant prompt opens the system picker at WhatsApp's status folder
        Dialog grant = ShadowDialog.getLatestDialog();
        assertTrue(grant.isShowing());
        grant.findViewById(R.id.grantbtn).performClick();
        // The picker is started for a result, so it is read from the for-result queue and later
        // answered with receiveResult on the same intent.
        Intent picker = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker must open at WhatsApp's status folder, which appears here in the encoded form
        // of the initial URI.
        assertTrue(picker.getParcelableExtra("android.provider.extra.INITIAL_URI").toString()
                .endsWith("%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"));
        Uri tree = StatusFolderProvider.treeUri(StatusFolderProvider.WA);
        // The result carries read and persistable flags; Tab1 has to take the persistable
        // permission itself, which the next assertion checks.
        shadowOf(tab).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        // The granted tree must be the first persisted permission, so the grant survives outside
        // this activity.
        assertEquals(tree, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        // Once granted, Tab1 hands over to ActivityMain and passes the route extra on.
        Intent toRouter = shadowOf(tab).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), toRouter.getComponent().getClassName());
        assertEquals("Wtsap", toRouter.getStringExtra("Wtsap_data"));

        // the router opens Tab1 again with the same extras: the images of the granted folder, no prompt
        Tab1 again = Robolectric.buildActivity(Tab1.class, new Intent(toTab).putExtras(toRouter)).setup().get();
        idle();
        RecyclerView list = again.findViewById(R.id.recyclerview_wa_image);
        // Two rows: the two JPEG files; the video file does not appear in the image list.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The name is read from the adapter because the list order decides which file sits at
        // position 0.
        String name = nameAt(list, 0);

        // save: a JPEG named after the status lands in Download/StatusSaver_GT; a second tap finds it
        File folder = downloads("StatusSaver_GT");
        row.findViewById(R.id.save).performClick();
        // The save completes off the main looper, so the test polls until the folder has an entry.
        waitFor(() -> folder.list() != null && folder.list().length > 0);
        assertEquals(1, folder.list().length);
        // The saved name is the status name's first 30 characters plus "-"; for IMG1 that prefix
        // is "aaaa1111bbbb2222cccc3333dddd44-".
        assertTrue(folder.list()[0].startsWith(name.substring(0, 30) + "-"));
        assertTrue(folder.listFiles()[0].length() > 0);
        // A second save of the same row must not write a second copy: it shows the saved toast and
        // the folder still holds one file.
        row.findViewById(R.id.save).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.toast_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.list().length);

        // share: a chooser with the image (a MediaStore copy) and the recommend text
        shadowOf(app).clearNextStartedActivities();
        // MediaStore is registered only now, before the share, because the share hands over a
        // MediaStore copy that mediaFile resolves back to a file.
        StatusFolderProvider.registerMediaStore();
        row.findViewById(R.id.share).performClick();
        Intent send = waitForChooser(again);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(StatusFolderProvider.mediaFile(shared).length() > 0);
        // The share text has to carry a details?id= link with this app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        // repost: confirm, then the image goes to WhatsApp only
        row.findViewById(R.id.repost).performClick();
        // Repost asks for confirmation first; nothing is sent until the positive button is
        // pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent repost = waitForChooser(again);
        // The repost targets the com.whatsapp package only, unlike the open share chooser.
        assertEquals("com.whatsapp", repost.getPackage());
        assertTrue(StatusFolderProvider.mediaFile(repost.getParcelableExtra(Intent.EXTRA_STREAM)).length() > 0);
    }

    @Test
    public void multiSelectSavesAndSharesTheSelectedStatuses() throws Exception {
        // The grant is written straight into storage, skipping the picker that the first test
        // covers.
        grant("MyPrefs", "Uri", "Key", StatusFolderProvider.WA);
        Tab1 tab = Robolectric.buildActivity(Tab1.class, new Intent(app, Tab1.class).putExtra("Wtsap_data", "Wtsap"))
                .setup().get();
        idle();
        RecyclerView list = tab.findViewById(R.id.recyclerview_wa_image);
        String[] names = {nameAt(list, 0), nameAt(list, 1)};

        // A long press starts selection with row 0 and a tap then adds row 1, so both rows are
        // selected.
        longPress(list, 0);
        tap(list, 1);
        tab.findViewById(R.id.action_save).performClick();
        File folder = downloads("StatusSaver_GT");
        // Unlike a single row's save, the selection save keeps the exact status names; both arrays
        // are sorted because the list order and the folder order need not match.
        String[] saved = folder.list();
        Arrays.sort(saved);
        Arrays.sort(names);
        assertArrayEquals(names, saved);

        longPress(list, 0);
        tap(list, 1);
        // The queue is emptied so the share's chooser is the next started activity.
        shadowOf(app).clearNextStartedActivities();
        tab.findViewById(R.id.action_sharei).performClick();
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // The streams point into the status folder itself, where the encoded "/" shows as %2F, not
        // at MediaStore copies as in the single share.
        assertTrue(streams.get(0).toString().contains(".Statuses%2F"));
    }

    /** "Save all": confirmed, every image the page lists lands in the source's save folder; with none, a toast. */
    @Test
    public void saveAllSavesEveryListedImage() throws Exception {
        grant("MyPrefs", "Uri", "Key", StatusFolderProvider.WA);
        Tab1 tab = Robolectric.buildActivity(Tab1.class, new Intent(app, Tab1.class).putExtra("Wtsap_data", "Wtsap"))
                .setup().get();
        idle();
        // Save all asks for confirmation; the positive button starts the save.
        tab.findViewById(R.id.wa_image_fab_save_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String[] saved = downloads("StatusSaver_GT").list();
        Arrays.sort(saved);
        // Save all keeps the exact status names, and only the two images are saved, not the video.
        assertArrayEquals(new String[] {IMG1, IMG2}, saved);

        // Tab2 (the same step): its granted folder holds no status
        new File(Environment.getExternalStorageDirectory(), StatusFolderProvider.WA_BUSINESS).mkdirs();
        // Tab2 reads its grant under its own preference file and keys, apart from Tab1's.
        grant("MyPrefbs", "Urib", "Keybus", StatusFolderProvider.WA_BUSINESS);
        Tab2 empty = Robolectric.buildActivity(Tab2.class, new Intent(app, Tab2.class)
                .putExtra("Wtsap_data_business", "Wtsap_data_business")).setup().get();
        idle();
        empty.findViewById(R.id.wa_image_fab_save_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With nothing listed, save all answers with this toast instead of saving.
        assertEquals("No Status available to Save...", ShadowToast.getTextOfLatestToast());
        // File.list returns null for a folder that does not exist, so null proves the save folder
        // was never created.
        assertNull(downloads("StatusSaver_GT_Business").list());
    }

    /** Each source reads the folder its own grant names and saves into its own Download folder. */
    @Test
    public void eachSourceListsItsFolderAndSavesIntoItsOwn() throws Exception {
        // WhatsApp videos (Tab1's second page): only the .mp4, copied byte for byte
        grant("MyPrefs", "Uri", "Key", StatusFolderProvider.WA);
        // The second extra joins the route extra, and the test then reads the video list.
        Tab1 tab1 = Robolectric.buildActivity(Tab1.class, new Intent(app, Tab1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_re_videos", "WA_re_videos")).setup().get();
        idle();
        RecyclerView videos = tab1.findViewById(R.id.recyclerview_wa_video);
        // One row: only the video file is listed here.
        assertEquals(1, videos.getAdapter().getItemCount());
        // The assertions follow the click with no polling, so the video save is expected to finish
        // before performClick returns.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_save).performClick();
        File[] savedVideo = downloads("StatusSaver_GT").listFiles();
        assertEquals(1, savedVideo.length);
        // Saved video names use the 30-character prefix plus "_" rather than the "-" of saved
        // images.
        assertTrue(savedVideo[0].getName().startsWith(VID1.substring(0, 30) + "_"));
        assertArrayEquals(VIDEO_BYTES, Files.readAllBytes(savedVideo[0].toPath()));

        // The other three sources, each with its own route extra, preference file and keys, status
        // folder and save folder.
        String business = StatusFolderProvider.WA_BUSINESS;
        String parallel = "parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
        String parallelBusiness = "parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        // Tab2 reads MyPrefbs, stores its tree under Urib, flags Keybus in FastSave and saves into
        // StatusSaver_GT_Business.
        checkImageSource(Tab2.class, "Wtsap_data_business", "MyPrefbs", "Urib", "Keybus", business, "StatusSaver_GT_Business");
        checkImageSource(Tab3.class, "Wtsap_paralel", "MyPrefss", "Urii", "Keyb", parallel, "StatusSaver_GT_Parallal");
        checkImageSource(Tab4.class, "Whatsapp_paralel_business", "MyPrefsbp", "Uribp", "Keybp", parallelBusiness,
                "StatusSaver_GT_Business_Parallal");
    }

    /** A video status that expired after the list was shown: its save copies nothing and does not crash. */
    @Test
    public void savingAnExpiredVideoStatusDoesNotCrash() throws Exception {
        grant("MyPrefs", "Uri", "Key", StatusFolderProvider.WA);
        Tab1 tab = Robolectric.buildActivity(Tab1.class, new Intent(app, Tab1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_re_videos", "WA_re_videos")).setup().get();
        idle();
        RecyclerView videos = tab.findViewById(R.id.recyclerview_wa_video);
        // The video is deleted after the list is shown, so the row points at a file that is gone;
        // assertTrue confirms it existed.
        assertTrue(new File(new File(Environment.getExternalStorageDirectory(), StatusFolderProvider.WA), VID1).delete());
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_save).performClick();
        String[] saved = downloads("StatusSaver_GT").list();
        // Either outcome means nothing was copied: the folder may never have been created, or it
        // stayed empty.
        assertTrue(saved == null || saved.length == 0);
    }

    /** A swipe refresh of the videos page when the folder holds no video shows the hint and does not crash. */
    @Test
    public void refreshingTheVideosPageWithNoVideoShowsTheHint() throws Exception {
        // Deleted before launch, so the videos page starts with no video at all.
        assertTrue(new File(new File(Environment.getExternalStorageDirectory(), StatusFolderProvider.WA), VID1).delete());
        grant("MyPrefs", "Uri", "Key", StatusFolderProvider.WA);
        Tab1 tab = Robolectric.buildActivity(Tab1.class, new Intent(app, Tab1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_re_videos", "WA_re_videos")).setup().get();
        idle();
        ((FragmentsVideo) tab.getSupportFragmentManager().findFragmentById(R.id.fragment_wa_video)).refresh();
        // The hint view inside the video fragment has to be visible after the refresh.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.fragment_wa_video).findViewById(R.id.txt).getVisibility());
    }

    /** Two save taps in quick succession, before either image is decoded, keep both images. */
    @Test
    public void twoQuickSavesKeepBothImages() throws Exception {
        grant("MyPrefs", "Uri", "Key", StatusFolderProvider.WA);
        Tab1 tab = Robolectric.buildActivity(Tab1.class, new Intent(app, Tab1.class).putExtra("Wtsap_data", "Wtsap"))
                .setup().get();
        idle();
        RecyclerView list = tab.findViewById(R.id.recyclerview_wa_image);
        String[] names = {nameAt(list, 0), nameAt(list, 1)};
        // Both saves are tapped back to back with no waiting, so the second starts before the
        // first has decoded.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.save).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.save).performClick();
        File folder = downloads("StatusSaver_GT");
        // The wait is for at least two entries, so a save that overwrote or dropped the other
        // leaves one file and fails below.
        waitFor(() -> folder.list() != null && folder.list().length >= 2);
        String[] saved = folder.list();
        assertNotNull(saved);
        assertEquals(2, saved.length);
        Arrays.sort(saved);
        // After sorting, position i of both arrays names the same status, because the two names
        // already differ within their first 30 characters.
        Arrays.sort(names);
        for (int i = 0; i < 2; i++) {
            assertTrue(saved[i], saved[i].startsWith(names[i].substring(0, 30) + "-"));
        }
    }

    /**
     * Adds one JPEG to a source's folder, stores that source's grant, opens its tab with routeKey
     * as both extra name and value, and expects one listed row whose save lands in saveFolder.
     */
    private void checkImageSource(Class<? extends Activity> tabClass, String routeKey, String prefs, String key,
                                  String grantedKey, String folder, String saveFolder) throws Exception {
        // The status name begins with the lowercased tab class name; for Tab2 it is
        // "tab20000ffff1111eeee2222dddd3333.jpg", whose 30-character prefix is
        // "tab20000ffff1111eeee2222dddd33".
        String status = tabClass.getSimpleName().toLowerCase() + "0000ffff1111eeee2222dddd3333.jpg";
        StatusFolderProvider.addFile(folder, status, StatusFolderProvider.jpeg(), 1000);
        grant(prefs, key, grantedKey, folder);
        Activity tab = Robolectric.buildActivity(tabClass, new Intent(app, tabClass).putExtra(routeKey, routeKey))
                .setup().get();
        idle();
        RecyclerView list = tab.findViewById(R.id.recyclerview_wa_image);
        // The tab's class name labels the assertion, so a failure shows which source broke.
        assertEquals(tabClass.getSimpleName(), 1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.save).performClick();
        File saved = downloads(saveFolder);
        waitFor(() -> saved.list() != null && saved.list().length > 0);
        assertEquals(tabClass.getSimpleName(), 1, saved.list().length);
        // Only the prefix is checked here, not the character that follows it.
        assertTrue(saved.list()[0].startsWith(status.substring(0, 30)));
    }

    /** The grant as the app stores it after the picker: the tree URI in its preferences, the flag in FastSave. */
    static void grant(String prefs, String key, String grantedKey, String folder) {
        // Works without a test instance, so OldViewerTest can reuse it.
        Application app = RuntimeEnvironment.getApplication();
        Uri tree = StatusFolderProvider.treeUri(folder);
        // Taking the persistable permission puts the tree among the resolver's persisted
        // permissions, as the picker flow does.
        app.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // commit writes at once, so the tab launched next reads the stored tree.
        app.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit().putString(key, tree.toString()).commit();
        // Every source sets its own flag key in the shared FastSave file.
        app.getSharedPreferences("FastSave", Context.MODE_PRIVATE).edit().putBoolean(grantedKey, true).commit();
    }

    static String nameAt(RecyclerView list, int position) {
        // The item path keeps "/" encoded, so it is decoded before taking the last segment;
        // ".Statuses%2Fname.jpg" yields "name.jpg".
        String path = Uri.decode(((com.ixvanor.whatstatus.adapters.Image) list.getAdapter()).getItem(position).getPath());
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static File downloads(String folder) {
        // The folder may not exist yet; list and listFiles then return null, which the callers
        // test for.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder);
    }

    static void idle() {
        // 600 ms of simulated time runs posted and delayed main-looper work, but no work on other
        // threads.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** Glide decodes on its own threads and answers on the main looper. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds of real time; a timeout returns quietly
        // and the caller's own assertion then fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent waitForChooser(Activity activity) throws InterruptedException {
        // peek leaves the queue as it is; get then takes the chooser, so the next call sees the
        // next start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The caller gets the wrapped send intent, not the chooser.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void touch(RecyclerView list, float[] at, int action, long downTime) {
        // The down and up events share one down time, so together they form a single gesture; the
        // meta state is 0.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private static float[] centre(RecyclerView list, int position) {
        // A short idle first lets layout finish, so the holder exists and its bounds are current.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        // Child bounds are relative to the list, which matches the coordinates that
        // dispatchTouchEvent on the list expects.
        return new float[] {child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f};
    }

    static void longPress(RecyclerView list, int position) {
        float[] at = centre(list, position);
        long down = SystemClock.uptimeMillis();
        touch(list, at, MotionEvent.ACTION_DOWN, down);
        // One second between down and up is longer than the platform's long-press timeout, so the
        // press counts as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        touch(list, at, MotionEvent.ACTION_UP, down);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(RecyclerView list, int position) {
        float[] at = centre(list, position);
        long down = SystemClock.uptimeMillis();
        touch(list, at, MotionEvent.ACTION_DOWN, down);
        // No time passes between down and up, so it counts as a plain tap.
        touch(list, at, MotionEvent.ACTION_UP, down);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
