/*
 * Opens MediaViewActivity from an intent that carries a file path or document URI, then drives
 * each action button. Each test checks the files on disk, the intents handed out, the dialogs and
 * the toasts. setUp puts the external storage root above the Downloads folder and clears
 * process-wide state through ProcessState.reset. It then registers a counter for the local
 * "updateList" broadcast, which tearDown removes, so every test can assert how many list refreshes
 * its action sent. The helpers write a small PNG, build the viewer intent, and advance the main
 * looper so that posted results finish before assertions.
 */
package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.state.AppScope;
import app.ui.handlers.MediaActionClickListener2;
import app.ui.handlers.MediaScanListener;
import app.utils.StatusDialogUtils;
import callbacks.LauncherCallback;
import kotlin.jvm.internal.Ref.ObjectRef;

/** The viewer (MediaViewActivity) and its actions: open, save, share / set as, repost, delete, rename. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {
    /**
     * The Robolectric application of the current test, fetched in setUp because each test gets a
     * new one with new folders.
     */
    private Application app;
    /**
     * Number of "updateList" broadcasts received in this test; each test instance starts it at
     * zero.
     */
    private int updates;
    /**
     * Registered in setUp and removed in tearDown, so it never counts broadcasts sent during
     * another test.
     */
    private final BroadcastReceiver counter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updates++;
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // as on a device, the public folders (Download/...) lie inside the external storage folder
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // reset runs before the receiver is registered because it drops the LocalBroadcastManager
        // singleton; registering first would attach the counter to a manager that is then
        // discarded, and no broadcast would reach it.
        ProcessState.reset();
        LocalBroadcastManager.getInstance(app).registerReceiver(counter, new IntentFilter("updateList"));
    }

    @After
    public void tearDown() {
        // getInstance returns the manager created after reset in setUp, so the same registration
        // is removed.
        LocalBroadcastManager.getInstance(app).unregisterReceiver(counter);
    }

    /**
     * Writes a 4 by 4 PNG under dir, creating missing folders. The bytes are PNG even when the
     * name ends in .jpg.
     */
    private static File image(File dir, String name) throws Exception {
        // mkdirs returns false when the folder already exists, which is harmless here; a real
        // failure shows up when FileOutputStream throws.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * savedItems tells the viewer which list the file came from ("saved" or "status" in these
     * tests), whats names the app, fileItem carries the path and name the title. setup() then runs
     * the activity up to resume.
     */
    private MediaViewActivity open(String savedItems, File file) {
        Intent intent = new Intent(app, MediaViewActivity.class)
                .putExtra("savedItems", savedItems)
                .putExtra("whats", "whatsapp")
                .putExtra("fileItem", file.getPath())
                .putExtra("name", file.getName());
        ActivityController<MediaViewActivity> controller = Robolectric.buildActivity(MediaViewActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Advances the main looper clock by millis, running tasks due within it; 100 ms is enough here
     * for the posted results of save, delete and rename.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensImagesInTheImageViewAndVideosInThePlayer() throws Exception {
        // whatsAppDir is fixed when StatusDialogUtils loads, and ProcessState.reset empties it so
        // files from other tests do not pile up.
        MediaViewActivity viewer = open("saved", image(StatusDialogUtils.whatsAppDir, "photo.jpg"));
        assertEquals(View.VISIBLE, viewer.getBinding().imageView.getVisibility());
        assertEquals(View.GONE, viewer.getBinding().videoView.getVisibility());
        assertEquals("photo.jpg", viewer.getBinding().heading.getText().toString());

        File clip = new File(StatusDialogUtils.whatsAppDir, "clip.mp4");
        // An empty file is enough: the player is only asserted to be attached and set to play, not
        // to have decoded anything.
        new FileOutputStream(clip).close();
        MediaViewActivity player = open("saved", clip);
        StyledPlayerView videoView = player.getBinding().videoView;
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertNotNull(videoView.getPlayer());
        assertTrue(videoView.getPlayer().getPlayWhenReady());
        // The set-as button is hidden for a video.
        assertEquals(View.GONE, player.getBinding().setAs.getVisibility());
    }

    @Test
    public void saveCopiesTheStatusIntoTheSaveFolderAndRefreshesTheLists() throws Exception {
        // The saved copy expected below is status1.jpg, which is this name with its first twelve
        // characters dropped.
        File status = image(new File(app.getCacheDir(), "statuses"), "abcdefghijklstatus1.jpg");
        MediaViewActivity viewer = open("status", status);
        // Delete is hidden when a status, not a saved file, is viewed.
        assertEquals(View.GONE, viewer.getBinding().delete.getVisibility());

        viewer.getBinding().btnSave.performClick();
        idle(100);

        assertTrue(new File(StatusDialogUtils.whatsAppDir, "status1.jpg").exists());
        assertEquals(app.getString(R.string.saved), viewer.getBinding().saveText.getText().toString());
        // A single save sends exactly one refresh broadcast.
        assertEquals(1, updates);
        // The status came from the first app, yet the business-video refresh flag is raised as
        // well as the saved-images one.
        assertTrue(AppScope.refreshSavedImages && AppScope.refreshSavedBusinessVideos);
    }

    @Test
    public void saveCopiesAStatusServedAsAContentUri() throws Exception {
        // Installs the test's document provider and stores a JPEG in its business folder, so the
        // viewer must read through a content resolver instead of a file path.
        StatusFolderProvider.register();
        File status = StatusFolderProvider.addFile(StatusFolderProvider.WA_BUSINESS, "0123456789abcdefgh.jpg", StatusFolderProvider.jpeg(), 1000);
        // The document id is the volume prefix "primary:" followed by folder and file name, the
        // form a tree grant from the system folder picker yields.
        Uri uri = DocumentsContract.buildDocumentUriUsingTree(StatusFolderProvider.treeUri(StatusFolderProvider.WA_BUSINESS),
                "primary:" + StatusFolderProvider.WA_BUSINESS + "/" + status.getName());
        Intent intent = new Intent(app, MediaViewActivity.class)
                .putExtra("savedItems", "status")
                .putExtra("whats", "Business")
                .putExtra("fileItem", uri.toString());
        // Unlike open(), no name extra is given; the viewer has only the URI to work from.
        MediaViewActivity viewer = Robolectric.buildActivity(MediaViewActivity.class, intent).setup().get();

        viewer.getBinding().btnSave.performClick();
        idle(100);

        // The copy lands in businessDir because whats is "Business", and it keeps the full
        // document name, with nothing cut.
        File saved = new File(StatusDialogUtils.businessDir, status.getName());
        assertTrue(saved.exists());
        // Equal lengths show the provider's stream was copied whole.
        assertEquals(status.length(), saved.length());
        assertEquals(1, updates);
    }

    @Test
    public void saveOfAStatusThatExpiredSavesNothing() throws Exception {
        File status = image(new File(app.getCacheDir(), "statuses"), "abcdefghijklstatus1.jpg");
        MediaViewActivity viewer = open("status", status);
        // Deleting after the viewer opened models a status that expired while it was shown; the
        // viewer still holds the old path.
        status.delete();

        viewer.getBinding().btnSave.performClick();
        idle(100);

        // The label keeps the unsaved text, no copy exists and no refresh is sent, so the failure
        // is silent rather than partial.
        assertEquals(app.getString(R.string.save), viewer.getBinding().saveText.getText().toString());
        assertFalse(new File(StatusDialogUtils.whatsAppDir, "status1.jpg").exists());
        assertEquals(0, updates);
    }

    @Test
    public void shareAndSetAsHandTheFileOutThroughTheFileProvider() throws Exception {
        // a saved file under this test's external storage (the FileProvider's "external" root)
        File savedDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StatusSaver_GT");
        // The file lies under Downloads, which setUp placed inside the external storage root; that
        // is what lets the FileProvider's external root map it to a content URI.
        MediaViewActivity viewer = open("saved", image(savedDir, "shared.jpg"));

        // This button shares: a chooser wraps an ACTION_SEND whose stream is a content URI under
        // the app's provider authority, not a file path.
        viewer.getBinding().repost.performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ixvanor.whatstatus.provider", stream.getAuthority());

        // Set-as wraps ACTION_ATTACH_DATA in a chooser and passes the file as the intent's data
        // rather than as a stream extra.
        viewer.getBinding().setAs.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("com.ixvanor.whatstatus.provider", attach.getData().getAuthority());
    }

    @Test
    public void repostSendsToWhatsAppOrToWhatsAppBusiness() throws Exception {
        MediaViewActivity viewer = open("saved", image(StatusDialogUtils.whatsAppDir, "repost.jpg"));

        // shareApp opens a dialog for picking the target app; its repost button sends to the
        // package picked.
        viewer.getBinding().shareApp.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no choice made, repost targets com.whatsapp and dismisses the dialog.
        dialog.findViewById(R.id.repost).performClick();
        assertEquals("com.whatsapp", shadowOf(viewer).getNextStartedActivity().getPackage());
        assertFalse(dialog.isShowing());

        viewer.getBinding().shareApp.performClick();
        // The second dialog is taken fresh; tapping wa_b_icon before repost switches the target to
        // com.whatsapp.w4b while the action stays ACTION_SEND.
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.wa_b_icon).performClick();
        second.findViewById(R.id.repost).performClick();
        Intent business = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", business.getPackage());
        assertEquals(Intent.ACTION_SEND, business.getAction());
    }

    @Test
    public void deleteRemovesTheFileRefreshesTheListsAndClosesTheViewer() throws Exception {
        File file = image(StatusDialogUtils.whatsAppDir, "gone.jpg");
        // appContext is a static field, so it is pointed at this test's application before the
        // viewer opens rather than left to whatever an earlier test set.
        DownloadedStatusCurrent.appContext = app;
        MediaViewActivity viewer = open("saved", file);

        // API 30+: the file is handed to the media scanner, whose URI becomes the system's delete request
        viewer.getBinding().delete.performClick();
        // Robolectric only records the scan request. The scan callback and the user's approval are
        // then delivered by hand, in the device's order: the scan result first, then the delete
        // request's result.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        new MediaScanListener(new ArrayList(), file.getPath(), viewer, 0).onScanCompleted(file.getPath(), null);
        // RESULT_OK is the user's approval of the system delete request; after it the viewer
        // finishes and one refresh is broadcast.
        new LauncherCallback(4, viewer).onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        idle(100);
        assertTrue(viewer.isFinishing());
        assertEquals(1, updates);

        // below API 30: the confirmation's Delete removes the file
        MediaViewActivity second = open("saved", file);
        // ObjectRef is Kotlin's holder for a captured mutable local; its element carries the path
        // the listener deletes.
        ObjectRef current = new ObjectRef();
        current.element = file.getPath();
        // Any showing dialog will do, since the listener is asserted to dismiss the one it is
        // given.
        Dialog confirm = new Dialog(second);
        confirm.show();
        // The clicked view is passed as null; this delete path completes without it.
        new MediaActionClickListener2(current, second, confirm).onClick(null);
        idle(100);
        assertFalse(file.exists());
        assertFalse(confirm.isShowing());
        assertTrue(second.isFinishing());
        // Two refreshes in total, one from each delete path.
        assertEquals(2, updates);
    }

    @Test
    public void renameAsksForANameAndRenamesTheFile() throws Exception {
        // The space in the name checks that it passes through the rename dialog unchanged.
        File file = image(StatusDialogUtils.whatsAppDir, "old name.jpg");
        MediaViewActivity viewer = open("saved", file);
        assertEquals(View.VISIBLE, viewer.getBinding().rename.getVisibility());

        viewer.getBinding().rename.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit_text);
        // The dialog offers the name without its extension.
        assertEquals("old name", name.getText().toString());
        name.setText("new name");
        ((TextView) dialog.findViewById(R.id.txt_save)).performClick();
        idle(100);

        assertFalse(file.exists());
        // The extension is appended back to the typed name, the title follows the new name, the
        // dialog closes and one refresh is sent.
        assertTrue(new File(StatusDialogUtils.whatsAppDir, "new name.jpg").exists());
        assertEquals("new name.jpg", viewer.getBinding().heading.getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals(1, updates);
    }

    @Test
    public void aRenameThatFailsKeepsTheDialogOpenAndSaysNothingOfSuccess() throws Exception {
        File file = image(StatusDialogUtils.whatsAppDir, "gone.jpg");
        MediaViewActivity viewer = open("saved", file);
        viewer.getBinding().rename.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("kept");
        // the file is removed elsewhere before the user confirms: renameTo fails
        assertTrue(file.delete());
        ((TextView) dialog.findViewById(R.id.txt_save)).performClick();
        idle(100);

        assertFalse(new File(StatusDialogUtils.whatsAppDir, "kept.jpg").exists());
        // On failure the dialog stays open for another try and the title keeps the old name.
        assertTrue(dialog.isShowing());
        assertEquals("gone.jpg", viewer.getBinding().heading.getText().toString());
        // Only the absence of the success toast is pinned, not any particular failure message.
        assertNotEquals(app.getString(R.string.file_rename_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameOffersTheNameWithOnlyTheEndingExtensionCut() throws Exception {
        // The name holds ".jpg" twice; cutting only the final one gives my.jpgphoto, while
        // splitting at the first occurrence would give "my".
        MediaViewActivity viewer = open("saved", image(StatusDialogUtils.whatsAppDir, "my.jpgphoto.jpg"));

        viewer.getBinding().rename.performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edit_text);
        assertEquals("my.jpgphoto", name.getText().toString());
    }
}
