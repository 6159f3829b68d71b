package tasks;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.state.AppScope;

/**
 * Runs after a saved file changed in the viewer (posted by RenameConfirmClickListener; also run after a delete):
 * the saved lists are told to reload ("updateList") and marked for refresh.
 */
public final class ContextDelayTask implements Runnable {
    public final int kind;
    public final Context context;

    public ContextDelayTask(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("updateList"));
        AppScope.refreshSavedImages = true;
        AppScope.refreshSavedVideos = true;
        AppScope.refreshSavedBusinessImages = true;
        AppScope.refreshSavedBusinessVideos = true;
    }
}
