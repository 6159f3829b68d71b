/*
 * Broadcast receiver that reloads the videos fragment when an intent with action "updateList"
 * arrives, and ignores any other action. Both branches call loadStatuses and print and swallow any
 * Exception it throws, so a failed reload does not escape onReceive.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvanor.whatstatus.Fragments.VideosStatusFragment;

public final class VideosUpdateReceiver extends BroadcastReceiver {
    public final int kind;

    public final VideosStatusFragment fragment;

    /**
     * The fragment reference is kept for the receiver's lifetime, so every matching broadcast
     * reloads that same instance.
     */
    public VideosUpdateReceiver(VideosStatusFragment videosStatusFragment, int kind) {
        this.kind = kind;
        this.fragment = videosStatusFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        VideosStatusFragment videosStatusFragment = this.fragment;
        switch (kind) {
            case 0:
                // kind 0 accepts a null intent: the action is read as null, fails the comparison,
                // and nothing happens.
                if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "updateList")) {
                    try {
                        int count = VideosStatusFragment.defaultCount;
                        videosStatusFragment.loadStatuses();
                    } catch (Exception e) {
                        // The error is only printed; nothing is retried or shown to the user.
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // Every other kind null-checks context and intent before the action is
                // read.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                if (Intrinsics.areEqual(intent.getAction(), "updateList")) {
                    try {
                        int count = VideosStatusFragment.defaultCount;
                        videosStatusFragment.loadStatuses();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
