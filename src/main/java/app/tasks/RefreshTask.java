package app.tasks;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.MediaWithAdsAdapter;
import app.ui.StatusGalleryAdapter;

/**
 * Runs after a save from a grid row: rebinds the grid (mode 9: MediaWithAdsAdapter, mode 10:
 * StatusGalleryAdapter) and sends "updateList" so the saved lists reload.
 */
public final class RefreshTask implements Runnable {
    public final int mode;
    public final Object adapter;

    public RefreshTask(int mode, Object adapter) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Context context;
        if (mode == 9) {
            MediaWithAdsAdapter mediaAdapter = (MediaWithAdsAdapter) adapter;
            mediaAdapter.notifyDataSetChanged();
            context = mediaAdapter.context;
        } else {
            StatusGalleryAdapter galleryAdapter = (StatusGalleryAdapter) adapter;
            galleryAdapter.notifyDataSetChanged();
            context = galleryAdapter.context;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("updateList"));
    }
}
