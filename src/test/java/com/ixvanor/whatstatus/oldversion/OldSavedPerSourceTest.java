/*
 * Exercises the saved pages of Tab1 to Tab4, each built with the page and source extras the drawer
 * passes, over files written into Download/StatusSaver_GT* by OldSavedFiles. The tests list,
 * search, share, repost and delete saved images and videos, and drive multi-selection with long
 * presses and taps. They open the image and video viewers, feed the viewers' results back, and
 * check that deletes hold across lifecycle changes. Rows come newest first because put gives each
 * file a later modification time, and idle advances the main looper wherever work is posted.
 */
package com.ixvanor.whatstatus.oldversion;

import static com.ixvanor.whatstatus.oldversion.OldSavedFiles.idle;
import static com.ixvanor.whatstatus.oldversion.OldSavedFiles.longPress;
import static com.ixvanor.whatstatus.oldversion.OldSavedFiles.put;
import static com.ixvanor.whatstatus.oldversion.OldSavedFiles.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.SavedImages;
import com.ixvanor.whatstatus.activities.SavedVideos;
import com.ixvanor.whatstatus.adapters.SavedImgsVids;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Saved statuses per source (Download/StatusSaver_GT*), on the saved pages of Tab1..Tab4 as the
 * drawer of MainActivity opens them through ActivityMain.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSavedPerSourceTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before every test; the reflection exception that reset() declares is passed on.
        com.ixvanor.whatstatus.ProcessState.reset();
    }

    /** The extras the drawer's "saved" items put (ActivityMain passes them on to the Tab). */
    private static <T extends AppCompatActivity> T open(Class<T> tab, String page, String source, String sourceValue) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), tab);
        // The page key doubles as its own value, and the source value picks which folder the tab
        // reads. visible() attaches the window so rows are laid out for getChildAt, and idle(100)
        // lets the first load run.
        intent.putExtra(page, page);
        intent.putExtra(source, sourceValue);
        T activity = Robolectric.buildActivity(tab, intent).setup().visible().get();
        idle(100);
        return activity;
    }

    private static RecyclerView savedImages(Activity tab) {
        return tab.findViewById(R.id.fragment_saved_imgvid).findViewById(R.id.recyclerview_imgvid);
    }

    /**
     * Works only on the images list, whose adapter is SavedImgsVids; names come out in display
     * order.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        SavedImgsVids adapter = (SavedImgsVids) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    /**
     * A send intent carries the file as an EXTRA_STREAM Uri; the tests compare only the file name
     * of its path.
     */
    private static File streamOf(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        return new File(uri.getPath());
    }

    @Test
    public void whatsAppSavedImagesListFilterOpenShareRepostDelete() throws Exception {
        File a = put("StatusSaver_GT", "a.jpg");
        File b = put("StatusSaver_GT", "b.jpg");
        put("StatusSaver_GT", "c.mp4");
        put("StatusSaver_GT_Business", "other.jpg");
        Tab1 tab = open(Tab1.class, "WA_saved_photos", "Wtsap_data", "Wtsap");
        RecyclerView rv = savedImages(tab);
        // Newest first, so c.mp4, written last, leads. The images page also lists videos, and
        // other.jpg from the Business folder is left out.
        assertEquals(Arrays.asList("c.mp4", "b.jpg", "a.jpg"), names(rv));

        // search box: only b.jpg in the grid; its tap opens the viewer on the search result
        SearchView search = (SearchView) shadowOf(tab).getOptionsMenu().findItem(R.id.search).getActionView();
        search.setQuery("b", false);
        idle(100);
        // With a query the grid stands in for the list, and a tap in it passes only the filtered
        // files to the viewer as filterlist.
        GridView grid = tab.findViewById(R.id.fragment_saved_imgvid).findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        grid.getChildAt(0).findViewById(R.id.imageview).performClick();
        Intent toViewer = shadowOf(tab).getNextStartedActivity();
        assertEquals(SavedImages.class.getName(), toViewer.getComponent().getClassName());
        assertEquals(Arrays.asList(b), toViewer.getSerializableExtra("filterlist"));
        search.setQuery("", false);
        idle(100);
        // An empty query brings the list back.
        assertEquals(View.VISIBLE, rv.getVisibility());

        // share b.jpg through the chooser
        rv.getChildAt(1).findViewById(R.id.share).performClick();
        // Child 1 is b.jpg by the newest-first order above; the chooser wraps the real send intent
        // in EXTRA_INTENT.
        Intent chooser = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(b.getName(), streamOf(share).getName());

        // repost b.jpg to WhatsApp after the dialog
        rv.getChildAt(1).findViewById(R.id.repost).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle comes before reading the repost intent, which is started after the dialog's
        // positive button.
        idle(10);
        Intent repost = shadowOf(tab).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        // The send is addressed to the package asserted here, with b.jpg as its stream.
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(b.getName(), streamOf(repost).getName());

        // delete a.jpg: cancel keeps it, delete removes file and row
        rv.getChildAt(2).findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel must leave the file; then the same delete is confirmed, and 600 ms of looper time
        // let it complete.
        confirm.findViewById(R.id.txt_cancel).performClick();
        assertTrue(a.exists());
        rv.getChildAt(2).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        idle(600);
        assertFalse(a.exists());
        // a.jpg's row is gone and the remaining rows keep their order.
        assertEquals(Arrays.asList("c.mp4", "b.jpg"), names(rv));
    }

    @Test
    public void multiSelectSharesAndDeletesTheSelectedFiles() throws Exception {
        File a = put("StatusSaver_GT", "a.jpg");
        File b = put("StatusSaver_GT", "b.jpg");
        File c = put("StatusSaver_GT", "c.jpg");
        Tab1 tab = open(Tab1.class, "WA_saved_photos", "Wtsap_data", "Wtsap");
        RecyclerView rv = savedImages(tab);
        View decor = tab.getWindow().getDecorView();

        // Row 0 is c.jpg and row 2 is a.jpg; the long press starts the selection and the tap adds
        // to it.
        longPress(rv, 0);
        tap(rv, 2);
        decor.findViewById(R.id.action_share).performClick();
        Intent share = shadowOf(tab).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<String> shared = new ArrayList<>();
        for (Object uri : (List<?>) share.getExtras().get(Intent.EXTRA_STREAM)) {
            shared.add(((Uri) uri).getLastPathSegment());
        }
        // The order of the streams is not fixed, so the names are sorted before comparing.
        shared.sort(null);
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), shared);

        // A fresh selection of rows 0 and 1, which are c.jpg and b.jpg. The asserts below show
        // that a.jpg, from the shared selection, is not deleted.
        longPress(rv, 0);
        tap(rv, 1);
        decor.findViewById(R.id.action_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        idle(100);
        assertFalse(c.exists());
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(Arrays.asList("a.jpg"), names(rv));
    }

    @Test
    public void whatsAppSavedVideosSortOpenAndDeleteInTheViewer() throws Exception {
        File x = put("StatusSaver_GT", "x.mp4");
        File y = put("StatusSaver_GT", "y.mp4");
        File z = put("StatusSaver_GT", "z.mp4");
        put("StatusSaver_GT", "photo.jpg");
        Tab1 tab = open(Tab1.class, "WA_saved_videos", "Wtsap_data", "Wtsap");
        // videos returns the grid's File items, so they compare to the written files directly;
        // photo.jpg does not appear on the video page.
        assertEquals(Arrays.asList(z, y, x), videos(tab));

        // Name sort gives x, y, z; switching back to date sort restores newest first, checked
        // after an idle.
        shadowOf(tab).clickMenuItem(R.id.sort_name);
        assertEquals(Arrays.asList(x, y, z), videos(tab));
        shadowOf(tab).clickMenuItem(R.id.sort_date);
        idle(100);
        assertEquals(Arrays.asList(z, y, x), videos(tab));

        // tap y.mp4, the second: the player opens on it; "next" steps to x.mp4, whose delete asks,
        // removes the file and reports back
        GridView grid = tab.findViewById(R.id.fragment_saved_video).findViewById(R.id.gridview1);
        // getView builds a fresh row for position 1, which is y.mp4, and its click starts the
        // player for a result.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.videoviewimg).performClick();
        ShadowActivity.IntentForResult toPlayer = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(SavedVideos.class.getName(), toPlayer.intent.getComponent().getClassName());
        ActivityController<SavedVideos> player = Robolectric.buildActivity(SavedVideos.class, toPlayer.intent).setup();
        VideoView video = player.get().findViewById(R.id.video_view);
        // The controller is read from the VideoView's private mMediaController field, and its next
        // button is found by the platform resource id name.
        MediaController controller = ReflectionHelpers.getField(video, "mMediaController");
        controller.findViewById(Resources.getSystem().getIdentifier("next", "id", "android")).performClick();
        // From y.mp4, next moves to x.mp4 in the newest-first list, so the menu delete must remove
        // x and keep y.
        shadowOf(player.get()).clickMenuItem(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        assertFalse(x.exists());
        assertTrue(y.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(player.get()).getResultCode());
        assertTrue(player.get().isFinishing());
        // The tab receives the player's RESULT_OK by hand, and the list must then reload without
        // x.
        shadowOf(tab).receiveResult(toPlayer.intent, Activity.RESULT_OK, null);
        idle(100);
        assertEquals(Arrays.asList(z, y), videos(tab));

        // a row's delete: confirmed, the file and its row go
        grid = tab.findViewById(R.id.fragment_saved_video).findViewById(R.id.gridview1);
        // This row delete confirms through an AlertDialog's positive button, unlike the custom
        // dialog of the image rows.
        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(600);
        assertFalse(z.exists());
        assertEquals(Arrays.asList(y), videos(tab));
    }

    /**
     * Reads the video grid's adapter items in display order; the items are File objects.
     */
    private static List<Object> videos(Activity tab) {
        GridView grid = tab.findViewById(R.id.fragment_saved_video).findViewById(R.id.gridview1);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(grid.getAdapter().getItem(i));
        }
        return shown;
    }

    /** Each source's saved pages list its own folder only. */
    /** The Tab is recreated while the viewer is open: the viewer's result still reaches the saved page. */
    @Test
    public void theViewersResultAfterARecreateDoesNotCrash() throws Exception {
        put("StatusSaver_GT_Parallal", "p.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tab3.class)
                .putExtra("WA_P_saved_photos", "WA_P_saved_photos").putExtra("Wtsap_paralel", "Wtsap_paralel");
        ActivityController<Tab3> controller = Robolectric.buildActivity(Tab3.class, intent).setup().visible();
        idle(600);
        // The index in settings_prefs is set to 0 before the recreate, so the recreated tab starts
        // from that stored value.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings_prefs", 0).edit().putInt("index", 0).commit();
        controller.recreate();
        idle(600);
        // Delivers a result straight to the saved fragment of the new activity; the test passes if
        // this call does not throw.
        controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_saved_imgvid)
                .onActivityResult(99, Activity.RESULT_OK, null);
    }

    /** A second long press on the only selected image clears the selection and closes the toolbar. */
    @Test
    public void aSecondLongPressOnTheOnlySelectedImageClosesTheSelection() throws Exception {
        put("StatusSaver_GT", "a.jpg");
        Tab1 tab = open(Tab1.class, "WA_saved_photos", "Wtsap_data", "Wtsap");
        RecyclerView rv = savedImages(tab);
        longPress(rv, 0);
        idle(100);
        // AppCompat's delegate holds the open action mode in mActionMode, which is read by
        // reflection to tell whether the selection toolbar is up.
        assertTrue(ReflectionHelpers.getField(tab.getDelegate(), "mActionMode") != null);
        longPress(rv, 0);
        // The second long press on the same image deselects it, and with nothing selected the
        // action mode must end.
        idle(1000);
        assertEquals(0, ((SavedImgsVids) rv.getAdapter()).getSelectedCount());
        assertTrue(ReflectionHelpers.getField(tab.getDelegate(), "mActionMode") == null);
    }

    /** A long press on another image while selecting adds it to the selection. */
    @Test
    public void aLongPressOnAnotherImageAddsItToTheOpenSelection() throws Exception {
        put("StatusSaver_GT", "a.jpg");
        put("StatusSaver_GT", "b.jpg");
        Tab1 tab = open(Tab1.class, "WA_saved_photos", "Wtsap_data", "Wtsap");
        RecyclerView rv = savedImages(tab);
        longPress(rv, 0);
        longPress(rv, 1);
        idle(100);
        // A long press while selecting adds to the selection instead of starting a new one, so
        // both rows count.
        assertEquals(2, ((SavedImgsVids) rv.getAdapter()).getSelectedCount());
        assertTrue(ReflectionHelpers.getField(tab.getDelegate(), "mActionMode") != null);
    }

    /** A saved video found by the Business page's search is shared and reposted as a video. */
    @Test
    public void aSavedVideoInTheBusinessSearchGridGoesOutAsAVideo() throws Exception {
        put("StatusSaver_GT_Business", "clip.mp4");
        Tab2 tab = open(Tab2.class, "WAB_saved_photos", "Wtsap_data_business", "Wtsap_data_business");
        SearchView search = (SearchView) shadowOf(tab).getOptionsMenu().findItem(R.id.search).getActionView();
        search.setQuery("clip", false);
        idle(100);
        GridView grid = tab.findViewById(R.id.fragment_saved_imgvid).findViewById(R.id.gridview);
        // getView builds the search row directly; share and repost are judged by the type of the
        // intents they start.
        View row = grid.getAdapter().getView(0, null, grid);
        row.findViewById(R.id.share).performClick();
        Intent share = shadowOf(tab).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Share goes through a chooser, so its type is read from the wrapped intent; repost is
        // read straight after its click, with no confirmation step in this test.
        assertEquals("video/*", share.getType());
        row.findViewById(R.id.repost).performClick();
        assertEquals("video/*", shadowOf(tab).getNextStartedActivity().getType());
    }

    /** A video deleted on the Parallel saved videos page just before the page is left or closed. */
    @Test
    public void aDeleteJustBeforeThePageIsLeftOrClosedDoesNotCrash() throws Exception {
        put("StatusSaver_GT_Parallal", "p.mp4");
        put("StatusSaver_GT_Parallal", "q.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tab3.class)
                .putExtra("WA_P_saved_videos", "WA_P_saved_videos").putExtra("Wtsap_paralel", "Wtsap_paralel");
        ActivityController<Tab3> controller = Robolectric.buildActivity(Tab3.class, intent).setup().visible();
        idle(100);

        // home: the page stops and saves its state, then comes back without the deleted video
        File first = deleteFirstVideo(controller.get());
        // The delete above ran only work due at once. Home is then simulated: pause, stop and save
        // state, with 600 ms of looper time before restart and resume.
        controller.pause().stop().saveInstanceState(new Bundle());
        idle(600);
        controller.restart().resume();
        idle(100);
        assertFalse(first.exists());
        List<Object> left = videos(controller.get());
        assertEquals(1, left.size());
        // One row remains, and its file still exists.
        assertTrue(((File) left.get(0)).exists());

        // back: the page is closed
        File second = deleteFirstVideo(controller.get());
        // Back: the page is destroyed right after the delete, and the file must still be gone once
        // the looper runs.
        controller.pause().stop().destroy();
        idle(600);
        assertFalse(second.exists());
    }

    private static File deleteFirstVideo(Activity tab) {
        GridView grid = tab.findViewById(R.id.fragment_saved_video).findViewById(R.id.gridview1);
        File video = (File) grid.getAdapter().getItem(0);
        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs only what is due now and leaves later posted work to the caller's lifecycle
        // steps.
        idle(0);
        return video;
    }

    /** With banner ads on, the Parallel saved videos page asks for its banner in its own activity. */
    @Test
    public void theParallelSavedVideosPageOpensWithBannerAdsOn() throws Exception {
        put("StatusSaver_GT_Parallal", "p.mp4");
        // The ad flags are static fields, so finally resets them even when the assertion fails,
        // keeping them off for later tests.
        Constants.ADS_SHOW_ADS = true;
        Constants.ADS_ADMOB_ONLY = true;
        try {
            Tab3 tab = open(Tab3.class, "WA_P_saved_videos", "Wtsap_paralel", "Wtsap_paralel");
            GridView videos = tab.findViewById(R.id.fragment_saved_video).findViewById(R.id.gridview1);
            // The page must still build and list its one video with banner ads on.
            assertEquals(1, videos.getAdapter().getCount());
        } finally {
            Constants.ADS_SHOW_ADS = false;
            Constants.ADS_ADMOB_ONLY = false;
        }
    }

    @Test
    public void eachSourceListsItsOwnFolder() throws Exception {
        String[] folders = {"StatusSaver_GT", "StatusSaver_GT_Business", "StatusSaver_GT_Parallal", "StatusSaver_GT_Business_Parallal"};
        for (String folder : folders) {
            // Each folder gets one image and one video named after the folder, so a file shown
            // under the wrong source shows up in the counts and names.
            put(folder, folder + ".jpg");
            put(folder, folder + ".mp4");
        }
        Activity[] tabs = {
                open(Tab1.class, "WA_saved_photos", "Wtsap_data", "Wtsap"),
                open(Tab2.class, "WAB_saved_photos", "Wtsap_data_business", "Wtsap_data_business"),
                open(Tab3.class, "WA_P_saved_photos", "Wtsap_paralel", "Wtsap_paralel"),
                open(Tab4.class, "WAB_P_saved_photos", "Whatsapp_paralel_business", "Whatsapp_paralel_business")};
        // Tab order matches folders, so tabs[i] must show only the files of folders[i]; the folder
        // name serves as the assertion message.
        for (int i = 0; i < tabs.length; i++) {
            RecyclerView.Adapter<?> images = savedImages(tabs[i]).getAdapter();
            // The images page counts both files and the video page only the .mp4, both read from
            // the same activity opened on the photos page.
            assertEquals(folders[i], 2, images.getItemCount());
            GridView videos = tabs[i].findViewById(R.id.fragment_saved_video).findViewById(R.id.gridview1);
            assertEquals(folders[i], 1, videos.getAdapter().getCount());
            assertEquals(folders[i] + ".mp4", ((File) videos.getAdapter().getItem(0)).getName());
        }
    }
}
