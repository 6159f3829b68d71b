package com.ixvanor.whatstatus.oldversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.widget.Switch;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.StatusFolderProvider;
import com.ixvanor.whatstatus.activities.AutoSave;
import com.ixvanor.whatstatus.activities.MainActivity;
import com.ixvanor.whatstatus.activities.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Old auto-save: home's first-run offer opens AutoSave, whose switch is stored and starts the
 * Service; the Service copies the statuses of the granted WhatsApp folder (served through the
 * storage-access tree URI the old status tab stores) into Download/StatusSaver_GT; off stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAutoSaveTest {

    private static final String IMAGE = "0a1b2c3d4e5f6a7b8c9d0e1f2a3b4c5d.jpg";
    private static final String VIDEO = "9f8e7d6c5b4a3f2e1d0c9b8a7f6e5d4c.mp4";

    @Test
    public void switchIsStoredAndServiceCopiesStatusesToSaveFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatusFolderProvider.register();
        StatusFolderProvider.addFile(StatusFolderProvider.WA, IMAGE, StatusFolderProvider.jpeg(), 2000);
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        StatusFolderProvider.addFile(StatusFolderProvider.WA, VIDEO, video, 1000);
        // the WhatsApp folder granted in the old status tab, stored as it stores it
        Uri tree = StatusFolderProvider.treeUri(StatusFolderProvider.WA);
        app.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("Uri", tree.toString()).apply();

        // first run of home: the auto-save offer leads to AutoSave
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tryit).performClick();
        Intent toAutoSave = shadowOf(home).getNextStartedActivity();
        AutoSave autoSave = Robolectric.buildActivity(AutoSave.class, toAutoSave).setup().get();
        Switch toggle = autoSave.findViewById(R.id.simpleSwitch);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        SharedPreferences auto = app.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
        assertEquals("SWenable", auto.getString("SWenable", null));
        Intent start = shadowOf(autoSave).getNextStartedService();
        assertEquals(Service.class.getName(), start.getComponent().getClassName());

        // the started service scans once; its background task runs here in line
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildService(Service.class, start).create().startCommand(0, 1);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StatusSaver_GT");
        String[] names = saved.list();
        Arrays.sort(names);
        assertEquals(Arrays.toString(names), 2, names.length);
        assertTrue(names[0], names[0].startsWith(IMAGE.substring(0, 30)) && names[0].endsWith(".jpg"));
        assertTrue(names[1], names[1].startsWith(VIDEO.substring(0, 30)) && names[1].endsWith(".mp4"));
        assertArrayEquals(video, Files.readAllBytes(new File(saved, names[1]).toPath()));

        // back on home, the stored switch starts the service again; its scan saves nothing twice
        autoSave.onBackPressed();
        MainActivity homeAgain = Robolectric.buildActivity(MainActivity.class, shadowOf(autoSave).getNextStartedActivity()).setup().get();
        Intent restart = shadowOf(homeAgain).getNextStartedService();
        assertEquals(Service.class.getName(), restart.getComponent().getClassName());
        Robolectric.buildService(Service.class, restart).create().startCommand(0, 2);
        assertEquals(2, saved.list().length);

        // reopened, AutoSave shows the stored state; switched off, the key goes and the service stops
        AutoSave again = Robolectric.buildActivity(AutoSave.class).setup().get();
        Switch toggleAgain = again.findViewById(R.id.simpleSwitch);
        assertTrue(toggleAgain.isChecked());
        toggleAgain.performClick();
        assertNull(auto.getString("SWenable", null));
        assertEquals(Service.class.getName(), shadowOf(again).getNextStoppedService().getComponent().getClassName());
    }
}
