/*
 * Checks Tab5, which gathers saved images and videos from all four Download/StatusSaver_GT*
 * folders, opened with the extras the drawer's saved-all item uses. Files come from
 * OldSavedFiles.put, and the activity is built visible so its lists lay out rows. idle advances
 * the main looper so posted loading and deleting work runs before each check. The main test walks
 * one path: list the images, open the viewer from a row, delete that row, then switch to the video
 * page and delete two selected videos together.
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

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.activities.SavedImages;
import com.ixvanor.whatstatus.adapters.Saved_allImgs;
import com.ixvanor.whatstatus.adapters.Saved_allVids;
import com.ixvanor.whatstatus.tablayout.Tab5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import android.view.View;
import android.widget.GridView;
import androidx.appcompat.widget.SearchView;
import com.ixvanor.whatstatus.fragments.Img_SavedAll;

/** The saved-all tab (Tab5): the saved files of the four sources together. */
@RunWith(RobolectricTestRunner.class)
public class OldSavedAllTest {

    /**
     * Order matters: index 1 is the Business folder, which the main test relies on through
     * images.get(1).
     */
    private static final String[] FOLDERS = {
            "StatusSaver_GT", "StatusSaver_GT_Business", "StatusSaver_GT_Parallal", "StatusSaver_GT_Business_Parallal"};

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before every test here; reset() declares a reflection exception, which setUp passes
        // on.
        com.ixvanor.whatstatus.ProcessState.reset();
    }

    /** With no saved image, a swipe refresh of the images page shows the empty hint instead of crashing. */
    @Test
    public void refreshWithNoSavedImageShowsTheHint() throws Exception {
        // No file is written, so refresh runs against an empty image list and the hint view must
        // end up visible.
        Tab5 tab = openSavedAll();
        ((Img_SavedAll) tab.getSupportFragmentManager().findFragmentById(R.id.fragment_saved_imgvid)).refresh();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.fragment_saved_imgvid).findViewById(R.id.pgetxt).getVisibility());
    }

    /** Only the Business folder holds a saved image: the search still lists it. */
    @Test
    public void searchFindsAnImageWhenOnlyTheBusinessFolderHoldsOne() throws Exception {
        put("StatusSaver_GT_Business", "biz.jpg");
        Tab5 tab = openSavedAll();
        ((SearchView) shadowOf(tab).getOptionsMenu().findItem(R.id.search).getActionView()).setQuery("biz", false);
        // The search's filtering gets 100 ms of looper time before the grid's adapter is counted.
        idle(100);
        GridView grid = tab.findViewById(R.id.fragment_saved_imgvid).findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
    }

    /**
     * Builds Tab5 with the saved-all image extras, attached to a window, then idles 600 ms so the
     * pages' loading settles.
     */
    private static Tab5 openSavedAll() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tab5.class)
                .putExtra("Wtsap_data_saved", "Wtsap_saved").putExtra("Wtsap_data_savedall_img", "Wtsap_data_savedall_img");
        Tab5 tab = Robolectric.buildActivity(Tab5.class, intent).setup().visible().get();
        idle(600);
        return tab;
    }

    @Test
    public void savedAllListsFourFoldersOpensAndDeletes() throws Exception {
        List<File> images = new ArrayList<>();
        List<File> videos = new ArrayList<>();
        for (String folder : FOLDERS) {
            // Each put is a minute newer than the one before, so the eight files get distinct
            // modification times in the order written.
            images.add(put(folder, folder + ".jpg"));
            videos.add(put(folder, folder + ".mp4"));
        }
        // as the drawer's "all saved photos" item opens it through ActivityMain
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tab5.class);
        intent.putExtra("Wtsap_data_saved", "Wtsap_saved");
        intent.putExtra("Wtsap_data_savedall_img", "Wtsap_data_savedall_img");
        Tab5 tab = Robolectric.buildActivity(Tab5.class, intent).setup().visible().get();
        idle(100);

        RecyclerView imageRows = tab.findViewById(R.id.fragment_saved_imgvid).findViewById(R.id.recyclerview_imgvid);
        Saved_allImgs imageAdapter = (Saved_allImgs) imageRows.getAdapter();
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < imageAdapter.getItemCount(); i++) {
            shown.add(imageAdapter.getItem(i).getPath());
        }
        Set<String> expected = new HashSet<>();
        for (File f : images) {
            expected.add(f.getPath());
        }
        // Compared as sets of paths: the images page must show exactly the four images and no
        // video, in any order.
        assertEquals(expected, shown);

        // tap a row: the viewer opens on the saved-all files
        int business = -1;
        // Finds the Business image's adapter position by name, because the list order comes from
        // modification times, not from FOLDERS.
        for (int i = 0; i < imageAdapter.getItemCount(); i++) {
            if (imageAdapter.getItem(i).getName().equals("StatusSaver_GT_Business.jpg")) {
                business = i;
            }
        }
        imageRows.getChildAt(business).findViewById(R.id.imageView_wa_image).performClick();
        Intent toViewer = shadowOf(tab).getNextStartedActivity();
        assertEquals(SavedImages.class.getName(), toViewer.getComponent().getClassName());
        assertTrue(toViewer.hasExtra("save_ALL"));
        SavedImages viewer = Robolectric.buildActivity(SavedImages.class, toViewer).setup().get();
        ViewPager pager = viewer.findViewById(R.id.saved_pager);
        List<?> pages = (List<?>) toViewer.getSerializableExtra("Simplelist");
        // The viewer must open on the tapped file: the pager's current index into the Simplelist
        // extra has to land on images.get(1), the Business image.
        assertEquals(images.get(1), pages.get(pager.getCurrentItem()));

        // delete the Business image from its row
        imageRows.getChildAt(business).findViewById(R.id.delete).performClick();
        // The custom delete dialog confirms through its txt_delete view; idle(600) then lets the
        // delete finish before the file and the row count are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        idle(600);
        assertFalse(images.get(1).exists());
        // Four images minus the deleted one leaves three rows.
        assertEquals(3, imageAdapter.getItemCount());

        // videos page: the four videos; two selected and deleted together
        Tab5.viewPager.setCurrentItem(1);
        idle(100);
        // viewPager is a static field on Tab5, and page 1 is the video page; after the idle, its
        // list must hold all four videos.
        RecyclerView videoRows = tab.findViewById(R.id.fragment_saved_video).findViewById(R.id.recyclerview_imgvid);
        assertEquals(4, videoRows.getAdapter().getItemCount());
        Saved_allVids videoAdapter = (Saved_allVids) videoRows.getAdapter();
        // Paths at positions 0 and 2 are read before deleting, since the adapter changes
        // afterwards.
        String first = videoAdapter.getItem(0).getPath();
        String third = videoAdapter.getItem(2).getPath();
        // The long press opens the selection with row 0, the tap adds row 2, and the toolbar's
        // delete acts on both.
        longPress(videoRows, 0);
        tap(videoRows, 2);
        tab.getWindow().getDecorView().findViewById(R.id.action_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        idle(100);
        assertFalse(new File(first).exists());
        assertFalse(new File(third).exists());
        assertEquals(2, videoRows.getAdapter().getItemCount());
        // Counts the videos still on disk across all four folders: four written minus two deleted
        // leaves two.
        int left = 0;
        for (File v : videos) {
            left += v.exists() ? 1 : 0;
        }
        assertEquals(2, left);
    }
}
