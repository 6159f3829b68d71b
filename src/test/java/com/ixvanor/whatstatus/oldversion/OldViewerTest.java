/*
 * Opens the old version's image viewer and video player from Tab1's lists under Robolectric and
 * reuses OldStatusTabsTest's grant, idle, name and polling helpers. Before each test four files go
 * into the WhatsApp folder and its grant is stored, so Tab1 lists at once without a prompt. Each
 * test taps a thumbnail, reads the started intent from the application's queue, builds the viewer
 * from that exact intent and then drives its save, share and repost controls. Results are checked
 * in Download/StatusSaver_GT and in the intents inside the choosers.
 */
package com.ixvanor.whatstatus.oldversion;

import static com.ixvanor.whatstatus.oldversion.OldStatusTabsTest.downloads;
import static com.ixvanor.whatstatus.oldversion.OldStatusTabsTest.grant;
import static com.ixvanor.whatstatus.oldversion.OldStatusTabsTest.idle;
import static com.ixvanor.whatstatus.oldversion.OldStatusTabsTest.nameAt;
import static com.ixvanor.whatstatus.oldversion.OldStatusTabsTest.waitFor;
import static com.ixvanor.whatstatus.oldversion.OldStatusTabsTest.waitForChooser;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.StatusFolderProvider;
import com.ixvanor.whatstatus.activities.ImageView;
import com.ixvanor.whatstatus.activities.VideoPlay;
import com.ixvanor.whatstatus.tablayout.Tab1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The old version's status viewers, opened by a tap on a thumbnail of Tab1's lists (Android 11+,
 * folder granted): the image viewer saves, shares and reposts the status shown; the video player
 * plays the tapped video, pages over the list and saves the video shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OldViewerTest {

    /**
     * A second video gives the player a next item; its bytes differ from VIDEO_BYTES, so the save
     * check can tell which file was copied.
     */
    static final String VID2 = "mmmm3333nnnn4444oooo5555pppp6666.mp4";
    static final byte[] VIDEO2_BYTES = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};

    private Application app;

    @Before
    public void statuses() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StatusFolderProvider.register();
        StatusFolderProvider.addFile(StatusFolderProvider.WA, OldStatusTabsTest.IMG1, StatusFolderProvider.jpeg(), 2000);
        StatusFolderProvider.addFile(StatusFolderProvider.WA, OldStatusTabsTest.IMG2, StatusFolderProvider.jpeg(), 1000);
        StatusFolderProvider.addFile(StatusFolderProvider.WA, OldStatusTabsTest.VID1, OldStatusTabsTest.VIDEO_BYTES, 3000);
        StatusFolderProvider.addFile(StatusFolderProvider.WA, VID2, VIDEO2_BYTES, 4000);
        // The grant is stored in setup, so no test meets the picker.
        grant("MyPrefs", "Uri", "Key", StatusFolderProvider.WA);
    }

    @Test
    public void imageViewerSavesSharesAndRepostsTheTappedStatus() throws Exception {
        Tab1 tab = Robolectric.buildActivity(Tab1.class, new Intent(app, Tab1.class).putExtra("Wtsap_data", "Wtsap"))
                .setup().get();
        idle();
        RecyclerView list = tab.findViewById(R.id.recyclerview_wa_image);
        // Position 1 is tapped and its name read, so the saved-file check is tied to the tapped
        // status rather than the first one.
        String name = nameAt(list, 1);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView_wa_image).performClick();
        // The thumbnail's start lands in the application's queue, so it is read there and not from
        // the tab.
        Intent toViewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageView.class.getName(), toViewer.getComponent().getClassName());

        // The viewer is built from the captured intent, so it receives the extras the list put in
        // it.
        ImageView viewer = Robolectric.buildActivity(ImageView.class, toViewer).setup().get();
        idle();
        viewer.findViewById(R.id.download).performClick();
        File folder = downloads("StatusSaver_GT");
        // The viewer's save completes off the main looper, so the test polls until a file appears.
        waitFor(() -> folder.list() != null && folder.list().length > 0);
        assertEquals(1, folder.list().length);
        assertTrue(folder.list()[0].startsWith(name.substring(0, 30) + "-"));

        // Registered before the share, which hands over a MediaStore copy that mediaFile resolves
        // back to a file.
        StatusFolderProvider.registerMediaStore();
        viewer.findViewById(R.id.share).performClick();
        Intent send = waitForChooser(viewer);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(StatusFolderProvider.mediaFile(send.getParcelableExtra(Intent.EXTRA_STREAM)).length() > 0);

        viewer.findViewById(R.id.repost).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent repost = waitForChooser(viewer);
        assertEquals("com.whatsapp", repost.getPackage());
    }

    @Test
    public void videoPlayerPlaysTheTappedVideoPagesAndSaves() throws Exception {
        Tab1 tab = Robolectric.buildActivity(Tab1.class, new Intent(app, Tab1.class)
                .putExtra("Wtsap_data", "Wtsap").putExtra("WA_re_videos", "WA_re_videos")).setup().get();
        idle();
        RecyclerView list = tab.findViewById(R.id.recyclerview_wa_video);
        // Two rows: both video files, and neither image.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_wa_image).performClick();
        Intent toPlayer = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlay.class.getName(), toPlayer.getComponent().getClassName());
        // The player receives its paths as a list under "mylist"; the next assertion shows the
        // first entry is the tapped video.
        ArrayList<String> paths = toPlayer.getStringArrayListExtra("mylist");

        VideoPlay player = Robolectric.buildActivity(VideoPlay.class, toPlayer).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        // The player has to open the tapped video first.
        assertEquals(paths.get(0), shadowOf(video).getVideoURIString());

        // the controller's "next" button steps to the second video of the list
        MediaController controller = ReflectionHelpers.getField(video, "mMediaController");
        // The controller is read from the VideoView's mMediaController field, and its next button
        // is looked up through the platform's "next" id.
        controller.findViewById(Resources.getSystem().getIdentifier("next", "id", "android")).performClick();
        // After next, the player shows the second path of the list.
        assertEquals(paths.get(1), shadowOf(video).getVideoURIString());

        // save: the video shown is copied into Download/StatusSaver_GT under its own name
        player.onOptionsItemSelected(new RoboMenuItem(R.id.download));
        // The path is decoded and its last segment taken, because the video is saved under its own
        // name with no prefix.
        String shown = Uri.decode(paths.get(1));
        File saved = new File(downloads("StatusSaver_GT"), shown.substring(shown.lastIndexOf('/') + 1));
        // Which video comes second depends on the list order, so the expected bytes are chosen by
        // the shown name.
        byte[] expected = shown.endsWith(VID2) ? VIDEO2_BYTES : OldStatusTabsTest.VIDEO_BYTES;
        assertArrayEquals(expected, Files.readAllBytes(saved.toPath()));

        // repost: the video shown goes to WhatsApp as the video itself, not as a still frame
        player.onOptionsItemSelected(new RoboMenuItem(R.id.repost));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent repost = waitForChooser(player);
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals("video/*", repost.getType());
        assertEquals(Uri.parse(paths.get(1)), repost.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
