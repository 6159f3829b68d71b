package app.ui.handlers;

import android.app.PendingIntent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.IntentSenderRequest;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;

import java.util.ArrayList;

/**
 * Delete from API 30 (MediaActionClickListener): once the media scanner has the file's content URI, the system is
 * asked to delete it (MediaStore.createDeleteRequest, which shows the system's confirmation), through the viewer's
 * resultLauncher; LauncherCallback handles the answer.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ArrayList list;
    public final String path;
    public final MediaViewActivity activity;
    public final int kind;

    public MediaScanListener(ArrayList list, String path, MediaViewActivity activity, int kind) {
        this.list = list;
        this.path = path;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        if (uri == null) {
            Log.d("TAG", "requestDeletePermission: no media URI for " + scannedPath);
            return;
        }
        list.add(uri);
        PendingIntent deleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), list);
        activity.runOnUiThread(() -> activity.resultLauncher.launch(new IntentSenderRequest.Builder(deleteRequest.getIntentSender()).build()));
    }
}
