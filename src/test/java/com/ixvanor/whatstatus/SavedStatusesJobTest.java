/*
 * Robolectric tests of the saved-status screens, run against MainLayoutActivity. Each test writes
 * files into the two save folders with back-dated modification times, opens a screen, and then
 * polls the main looper until the pages, which are built off the main thread, are attached. The
 * rows are read back the way a user would use them: each is tapped and the file name is taken from
 * the "fileItem" extra of the activity it starts. `await` drives this waiting, `page` finds the
 * page that is showing, and `opened` turns a list into file names.
 */
package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import app.ui.MediaPagerAdapter;
import app.ui.VideoViewHolder;
import app.utils.StatusDialogUtils;

/**
 * The saved-statuses container: image and video pages, the search field, back steps; the saved
 * lists: the files of the save folders, newest first, images and videos apart, each status host's
 * saved tab with its own app's folder.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedStatusesJobTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from ProcessState's reset and not from what
        // an earlier test left behind.
        ProcessState.reset();
    }

    private static void save(File dir, String name, long secondsAgo) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Modification times are set relative to now, so a smaller secondsAgo means a newer file.
        // For example, new.png at 100 s sorts before old.jpg at 400 s.
        file.setLastModified(System.currentTimeMillis() - secondsAgo * 1000);
    }

    /** Idles the main thread (and lets the IO loads run) until the value is there. */
    static <T> T await(Supplier<T> value) {
        // Makes at most 100 rounds of 100 ms looper time, about ten seconds in all. If the value
        // never appears, it returns null, and the caller's next dereference fails.
        for (int i = 0; i < 100 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Idling the looper only runs main-thread work, so this real sleep gives the
                // background loads time to finish and post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return value.get();
    }

    /** The names of the files the rows of a saved list open, top to bottom, as the user taps them. */
    static List<String> opened(RecyclerView list) {
        // Idles first so that pending binds are done before the view holders are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Gives null for a row that has not been laid out, and null fails the instanceof
            // check. That is why the tall h1200dp qualifier matters: it keeps every row on screen.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            // Any row that is not a VideoViewHolder, such as the ad row, is skipped. The returned
            // list can therefore be shorter than the item count.
            if (row instanceof VideoViewHolder) {
                ((VideoViewHolder) row).thumbnail.performClick();
                // getNextStartedActivity removes the intent it returns, so each tap reads only the
                // activity it started.
                Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Only the last path component is kept, so files in the two save folders are
                // compared by name alone.
                names.add(new File(viewer.getStringExtra("fileItem")).getName());
            }
        }
        return names;
    }

    /** The page of the shown host's pager (the pager adapter keeps its pages in the activity). */
    private static <T extends Fragment> T page(Fragment host, Class<T> type) {
        return await(() -> {
            // Searches the activity's fragment manager, because that is where the pager adapter
            // keeps the pages. Requiring a view attached to the window picks the page on screen
            // over detached instances of the same type.
            for (Fragment child : host.requireActivity().getSupportFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null && child.getView().isAttachedToWindow()) {
                    return type.cast(child);
                }
            }
            // Returning null keeps `await` polling.
            return null;
        });
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void savedPagesListBothSaveFoldersNewestFirst() throws Exception {
        // online, not premium: the third row of a list is an ad row
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // These capabilities (internet plus validated) on the active network make the app see
        // itself as online, which brings in the ad row.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // Newest first, the images are new.png (100 s), business.jpg (200 s) and old.jpg (400 s).
        // The videos are business.mp4 (50 s) and clip.mp4 (300 s).
        save(StatusDialogUtils.whatsAppDir, "old.jpg", 400);
        save(StatusDialogUtils.whatsAppDir, "new.png", 100);
        save(StatusDialogUtils.whatsAppDir, "clip.mp4", 300);
        save(StatusDialogUtils.businessDir, "business.jpg", 200);
        save(StatusDialogUtils.businessDir, "business.mp4", 50);
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        activity.getBinding().savedCons.performClick();
        // One second of looper time lets the fragment transaction from the click commit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedStatusFragment fragment = (DownloadedStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        DownloadImageFragment images = page(fragment, DownloadImageFragment.class);
        await(() -> images.getBinding().recyclerView.getAdapter());
        assertEquals(Arrays.asList("new.png", "business.jpg", "old.jpg"), opened(images.getBinding().recyclerView));
        // Four items are three images plus one ad row, which opened() does not count.
        assertEquals(4, images.getBinding().recyclerView.getAdapter().getItemCount());

        // Switches to the video page. `page` then waits until that page's view is attached.
        fragment.getBinding().viewPager.setCurrentItem(1);
        DownloadedVideosFragment videos = page(fragment, DownloadedVideosFragment.class);
        await(() -> videos.getBinding().recyclerView.getAdapter());
        assertEquals(Arrays.asList("business.mp4", "clip.mp4"), opened(videos.getBinding().recyclerView));
    }

    @Test
    public void eachStatusHostsSavedTabListsItsOwnAppsFolder() throws Exception {
        // Each host must list only its own folder. For WhatsApp that is clip.mp4 (300 s) before
        // old.jpg (400 s); for Business it is business.mp4 (50 s) before business.jpg (200 s).
        save(StatusDialogUtils.whatsAppDir, "old.jpg", 400);
        save(StatusDialogUtils.whatsAppDir, "clip.mp4", 300);
        save(StatusDialogUtils.businessDir, "business.jpg", 200);
        save(StatusDialogUtils.businessDir, "business.mp4", 50);
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        // Lets the starting host fragment commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WhatsAppStatusFragment whatsApp = (WhatsAppStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        DownloadedStatusCurrent saved = page(whatsApp, DownloadedStatusCurrent.class);
        await(() -> saved.getBinding().recyclerView.getAdapter());
        assertEquals(Arrays.asList("clip.mp4", "old.jpg"), opened(saved.getBinding().recyclerView));

        // Switching to the Business host replaces the fragment in the same container.
        activity.getBinding().wabCons.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WBusinessStatusFragment business = (WBusinessStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        DownloadedStatusCurrent businessSaved = page(business, DownloadedStatusCurrent.class);
        await(() -> businessSaved.getBinding().recyclerView.getAdapter());
        assertEquals(Arrays.asList("business.mp4", "business.jpg"), opened(businessSaved.getBinding().recyclerView));
    }

    @Test
    public void pagesSearchAndBack() {
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        activity.getBinding().savedCons.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedStatusFragment fragment = (DownloadedStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // the pages are built on IO and attached on the main thread
        ViewPager2 pager = fragment.getBinding().viewPager;
        // The same polling as `await`, capped at 50 rounds, waiting for the adapter the IO build
        // sets.
        for (int i = 0; i < 50 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        MediaPagerAdapter adapter = (MediaPagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // createFragment builds a fresh page, so only its type is checked.
        assertTrue(adapter.createFragment(0) instanceof DownloadImageFragment);
        assertTrue(adapter.createFragment(1) instanceof DownloadedVideosFragment);

        // the tabs turn the pages
        fragment.getBinding().tabTwo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // After the tab click and an idle, tabTwo is expected to show the notDescriptionTextColor
        // color.
        assertEquals(activity.getColor(R.color.notDescriptionTextColor), fragment.getBinding().tabTwo.getCurrentTextColor());
        fragment.getBinding().tabOne.performClick();
        assertEquals(0, pager.getCurrentItem());
        // Goes back to the second page so that the back steps below each have something to undo.
        fragment.getBinding().tabTwo.performClick();

        // back arrow: clears the search text, then returns to the first page, then finishes
        EditText search = fragment.getBinding().searchView.findViewById(R.id.search_src_text);
        search.setText("abc");
        // The order matters: the first press only clears the text and stays on the page.
        fragment.getBinding().backArrow.performClick();
        assertEquals("", search.getText().toString());
        fragment.getBinding().backArrow.performClick();
        assertEquals(0, pager.getCurrentItem());
        // After two presses the activity must still be open; only the third press, on the first
        // page with an empty search, finishes it.
        assertFalse(activity.isFinishing());
        fragment.getBinding().backArrow.performClick();
        assertTrue(activity.isFinishing());
    }
}
