package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;
import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment;
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment;
import com.ixvanor.whatstatus.Fragments.VideosStatusFragment;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.model.StatusItem;
import app.state.AppScope;
import app.ui.MediaPagerAdapter;

/**
 * From the app's start with a stored folder grant: the pictures and videos pages list the
 * granted status folder (an ad row only when an ad can show, no status twice), the start page
 * follows the stored "settings" value, the lists reload on "updateList", and a tapped status opens
 * the viewer, where a video's player reads it. The grant dialog and the grant itself: {@link StatusTabsJobTest}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StatusPagesJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ProcessState.reset();
        StatusFolderProvider.register();
        for (String folder : new String[]{StatusFolderProvider.WA, StatusFolderProvider.WA_BUSINESS}) {
            StatusFolderProvider.addFile(folder, "s1.jpg", StatusFolderProvider.jpeg(), 1000);
            StatusFolderProvider.addFile(folder, "s2.jpg", StatusFolderProvider.jpeg(), 2000);
            StatusFolderProvider.addFile(folder, "s3.png", StatusFolderProvider.jpeg(), 3000);
            StatusFolderProvider.addFile(folder, "v1.mp4", new byte[]{1}, 4000);
            StatusFolderProvider.addFile(folder, "v2.mp4", new byte[]{2}, 5000);
            StatusFolderProvider.addFile(folder, ".nomedia", new byte[0], 6000);
        }
    }

    /** Stores the grant the way the host stores a picked folder, and the start page the settings screen chose. */
    private void grant(String uriKey, String flagKey, String folder, String startPage) {
        SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(app, 22);
        prefs.putString(uriKey, StatusFolderProvider.treeUri(folder).toString());
        prefs.putBoolean(flagKey, true);
        prefs.putString("settings", startPage);
    }

    /** Online = an active network with validated internet access; offline = no active network. */
    private void online(boolean online) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        if (online) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        } else {
            shadowOf(connectivity).setActiveNetworkInfo((NetworkInfo) null);
        }
    }

    /** Runs the main looper (the folder is listed on an IO thread) until {@code done}. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper for about a second, so that a list handed to an adapter is diffed and bound. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static List<String> names(ListAdapter<StatusItem, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (StatusItem item : adapter.getCurrentList()) {
            names.add(item.uri.getLastPathSegment().replaceFirst(".*/", ""));
        }
        names.sort(null);
        return names;
    }

    /**
     * Taps every status row of {@code grid} as the user does and returns the "fileItem" each tap
     * opened MediaViewActivity with; ad rows count as "ad".
     */
    private List<String> tapAll(RecyclerView grid, String whats) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        List<String> opened = new ArrayList<>();
        for (int row = 0; row < grid.getAdapter().getItemCount(); row++) {
            View thumbnail = grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.pictue_video);
            if (thumbnail == null) {
                opened.add("ad");
                continue;
            }
            thumbnail.performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(MediaViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("status", intent.getStringExtra("savedItems"));
            assertEquals(whats, intent.getStringExtra("whats"));
            opened.add(intent.getStringExtra("fileItem"));
        }
        return opened;
    }

    /** The URIs of {@code adapter}'s statuses in the order the grid shows them (last first). */
    private static List<String> shown(ListAdapter<StatusItem, ?> adapter) {
        List<String> shown = new ArrayList<>();
        List<StatusItem> items = adapter.getCurrentList();
        for (int i = items.size() - 1; i >= 0; i--) {
            shown.add(items.get(i).uri.toString());
        }
        return shown;
    }

    @Test
    public void whatsAppPagesListTheGrantedFolderAndOpenTheTappedStatus() throws Exception {
        grant("uri", "perWA", StatusFolderProvider.WA, "videosWA");
        online(true);
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        WhatsAppStatusFragment host = (WhatsAppStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor(() -> host.binding.viewPager.getAdapter() != null);
        List<?> pages = ((MediaPagerAdapter) host.binding.viewPager.getAdapter()).items;
        PictureStatusFragment pictures = (PictureStatusFragment) pages.get(0);
        VideosStatusFragment videos = (VideosStatusFragment) pages.get(1);
        waitFor(() -> pictures.statusAdapter != null && videos.statusAdapter != null);

        // the start page the settings screen stored, applied once
        assertEquals(1, host.binding.viewPager.getCurrentItem());
        assertEquals("", new SharedPreferencesWrapper(app, 22).getString("settings", "?"));
        assertEquals(Arrays.asList("s1.jpg", "s2.jpg", "s3.png"), names(pictures.statusAdapter));
        assertEquals(Arrays.asList("v1.mp4", "v2.mp4"), names(videos.statusAdapter));

        // online and not premium: row 2 is the ad, each status opens once, through the ad manager
        List<String> images = shown(pictures.statusAdapter);
        List<String> expected = new ArrayList<>(images);
        expected.add(2, "ad");
        assertEquals(expected, tapAll(pictures.getBinding().recyclerView, "whatsapp"));

        // a save sends "updateList" and marks the lists for refresh: the pages rebuild their grids
        ListAdapter<StatusItem, ?> before = pictures.statusAdapter;
        online(false);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("updateList"));
        AppScope.refreshSavedImages = true;
        AppScope.refreshSavedVideos = true;
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, pictures.statusAdapter);
        // offline: no ad row, and no status twice
        assertEquals(images, tapAll(pictures.getBinding().recyclerView, "whatsapp"));
        assertEquals(shown(videos.statusAdapter), tapAll(videos.getBinding().recyclerView, "whatsapp"));

        // a tapped video plays in the viewer: its player threads read the status (one byte, a container it does not know)
        List<Throwable> died = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.add(e));
        try {
            videos.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pictue_video).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            Player player = Robolectric.buildActivity(MediaViewActivity.class, opened).setup().get().getBinding().videoView.getPlayer();
            waitFor(() -> player.getPlayerError() != null || !died.isEmpty());
            assertEquals(Collections.emptyList(), died);
            assertEquals(PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED, player.getPlayerError().errorCode);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void businessPagesListTheGrantedFolderAndReloadOnUpdateList() throws Exception {
        grant("businessQ", "perbusiness", StatusFolderProvider.WA_BUSINESS, "videosWAB");
        StatusTabsJobTest.install("com.whatsapp.w4b");
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        WBusinessStatusFragment host = (WBusinessStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor(() -> host.binding.viewPager.getAdapter() != null);
        List<?> pages = ((MediaPagerAdapter) host.binding.viewPager.getAdapter()).items;
        BusinessImagesFragment pictures = (BusinessImagesFragment) pages.get(0);
        BusinessVideosFragment videos = (BusinessVideosFragment) pages.get(1);
        waitFor(() -> pictures.statusAdapter != null && videos.statusAdapter != null);

        assertEquals(1, host.binding.viewPager.getCurrentItem());
        assertEquals("", new SharedPreferencesWrapper(app, 22).getString("settings", "?"));
        assertEquals(Arrays.asList("s1.jpg", "s2.jpg", "s3.png"), names(pictures.statusAdapter));
        assertEquals(Arrays.asList("v1.mp4", "v2.mp4"), names(videos.statusAdapter));
        // Robolectric's default network has no validated internet: no ad row, no status twice
        assertEquals(shown(pictures.statusAdapter), tapAll(pictures.getBinding().recyclerView, "Business"));
        assertEquals(shown(videos.statusAdapter), tapAll(videos.getBinding().recyclerView, "Business"));

        // a new status in the folder shows after "updateList"
        StatusFolderProvider.addFile(StatusFolderProvider.WA_BUSINESS, "s4.jpg", StatusFolderProvider.jpeg(), 7000);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("updateList"));
        waitFor(() -> pictures.statusAdapter.getCurrentList().size() == 4);
        assertEquals(Arrays.asList("s1.jpg", "s2.jpg", "s3.png", "s4.jpg"), names(pictures.statusAdapter));
    }

    @Test
    public void anExpiredStatusLeavesTheBusinessPicturesGrid() throws Exception {
        grant("businessQ", "perbusiness", StatusFolderProvider.WA_BUSINESS, "imageb");
        StatusTabsJobTest.install("com.whatsapp.w4b");
        online(false);
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        WBusinessStatusFragment host = (WBusinessStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor(() -> host.binding.viewPager.getAdapter() != null);
        BusinessImagesFragment pictures = (BusinessImagesFragment) ((MediaPagerAdapter) host.binding.viewPager.getAdapter()).items.get(0);
        waitFor(() -> pictures.statusAdapter != null);

        // s1 expires, and the next "updateList" lists the folder without it
        assertTrue(new File(Environment.getExternalStorageDirectory(), StatusFolderProvider.WA_BUSINESS + "/s1.jpg").delete());
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("updateList"));
        waitFor(() -> pictures.pendingCount == 5);
        settle();
        List<String> opened = tapAll(pictures.getBinding().recyclerView, "Business");
        assertEquals(shown(pictures.statusAdapter), opened);
        assertFalse(opened.toString(), opened.stream().anyMatch(uri -> uri.endsWith("s1.jpg")));
    }

    @Test
    public void withAnAdRowTheVideosGridSurvivesADropFromTwoVideosToOne() throws Exception {
        grant("uri", "perWA", StatusFolderProvider.WA, "videosWA");
        online(true);
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        WhatsAppStatusFragment host = (WhatsAppStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor(() -> host.binding.viewPager.getAdapter() != null);
        VideosStatusFragment videos = (VideosStatusFragment) ((MediaPagerAdapter) host.binding.viewPager.getAdapter()).items.get(1);
        waitFor(() -> videos.statusAdapter != null);

        // v1 expires: with one video left the ad row goes too, and the grid lays out without an exception
        assertTrue(new File(Environment.getExternalStorageDirectory(), StatusFolderProvider.WA + "/v1.mp4").delete());
        videos.statusViewModel.loadFromUri(activity, StatusFolderProvider.treeUri(StatusFolderProvider.WA));
        waitFor(() -> videos.lastCount == 5);
        settle();
        assertEquals(shown(videos.statusAdapter), tapAll(videos.getBinding().recyclerView, "whatsapp"));
    }

    @Test
    public void theGridKeepsOneRowPerStatusWhenTheNetworkDropsWhileItShows() throws Exception {
        StatusFolderProvider.addFile(StatusFolderProvider.WA, "s4.jpg", StatusFolderProvider.jpeg(), 7000);
        grant("uri", "perWA", StatusFolderProvider.WA, "videosWA");
        online(true);
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        WhatsAppStatusFragment host = (WhatsAppStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor(() -> host.binding.viewPager.getAdapter() != null);
        PictureStatusFragment pictures = (PictureStatusFragment) ((MediaPagerAdapter) host.binding.viewPager.getAdapter()).items.get(0);
        waitFor(() -> pictures.statusAdapter != null);
        List<String> expected = new ArrayList<>(shown(pictures.statusAdapter));
        expected.add(2, "ad");
        assertEquals(expected, tapAll(pictures.getBinding().recyclerView, "whatsapp"));

        // the network goes while the grid shows: the rows stay as they are until a new list comes in
        online(false);
        assertEquals(expected, tapAll(pictures.getBinding().recyclerView, "whatsapp"));
    }
}
