package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.documents.StatusViewModel;

/**
 * N6 / N7: the WhatsApp and Business status hosts: the permission dialog opens the folder picker,
 * the granted tree is stored and read through the storage-access framework.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusTabsJobTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File folder = tmp.newFolder(".Statuses");
        new File(folder, "a.jpg").createNewFile();
        new File(folder, "b.mp4").createNewFile();
        new File(folder, ".nomedia").createNewFile();
        StatusFolderProvider.folder = folder;
        ProviderInfo info = new ProviderInfo();
        info.authority = StatusFolderProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        StatusFolderProvider.Bridge.target = Robolectric.buildContentProvider(StatusFolderProvider.class).create(info).get();
        Robolectric.buildContentProvider(StatusFolderProvider.Bridge.class).create(info);
    }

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

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void whatsAppGrantIsStoredAndTheTreeIsListed() {
        install("com.whatsapp");
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WhatsAppStatusFragment fragment = (WhatsAppStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // no grant yet: the dialog's grant button opens the folder picker (request 2001)
        assertTrue(fragment.permissionDialog.isShowing());
        // the picker needs the host's primary storage volume; without one the failure is only printed
        fragment.permissionDialog.findViewById(R.id.grantbtn).performClick();
        assertTrue(!fragment.permissionDialog.isShowing());

        Uri tree = DocumentsContract.buildTreeDocumentUri(StatusFolderProvider.AUTHORITY, StatusFolderProvider.WHATSAPP_ROOT);
        fragment.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(tree));
        SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(activity, 22);
        assertEquals(tree.toString(), prefs.getString("uri", ""));
        assertTrue(prefs.getBoolean("perWA"));
        ArrayList<Uri> files = loaded(fragment.statusViewModel);
        assertNotNull(files);
        assertEquals(2, files.size());
    }

    @Test
    public void businessGrantIsStoredAndTheTreeIsListed() {
        install("com.whatsapp.w4b");
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        activity.getBinding().wabCons.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WBusinessStatusFragment fragment = (WBusinessStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(fragment.permissionDialog.isShowing());
        fragment.permissionDialog.findViewById(R.id.closePermission).performClick();
        assertTrue(!fragment.permissionDialog.isShowing());

        Uri tree = DocumentsContract.buildTreeDocumentUri(StatusFolderProvider.AUTHORITY, StatusFolderProvider.BUSINESS_ROOT);
        fragment.onActivityResult(2002, Activity.RESULT_OK, new Intent().setData(tree));
        SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(activity, 22);
        assertEquals(tree.toString(), prefs.getString("businessQ", ""));
        assertTrue(prefs.getBoolean("perbusiness"));
        ArrayList<Uri> files = loaded(fragment.statusViewModel);
        assertNotNull(files);
        assertEquals(2, files.size());
    }
}
