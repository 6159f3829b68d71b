/*
 * Helpers shared by the saved-page tests. put writes small files into Download/ folders with
 * rising modification times, so date ordering is predictable. idle advances the paused main
 * looper, and longPress and tap send touch gestures to a RecyclerView row.
 */
package com.ixvanor.whatstatus.oldversion;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Saved files under Download/ of the external storage, and the touches the saved lists take. */
final class OldSavedFiles {

    /**
     * Static and never reset; only the order of the times it yields matters.
     */
    private static long age;

    private OldSavedFiles() {
    }

    /** A small file in Download/folder; each one written is a minute newer than the one before. */
    static File put(String folder, String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/" + folder);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[] {1, 2, 3});
        }
        // Example: the first put gets the base plus 60 000 ms and the second the base plus 120 000
        // ms, so the later file sorts as newer.
        f.setLastModified(1_700_000_000_000L + 60_000L * ++age);
        return f;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Aims at the row's centre in the RecyclerView's frame, since getLeft and getTop are relative
     * to the parent; the shared down time makes both events one gesture.
     */
    private static void touch(RecyclerView rv, View row, int action, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0);
        rv.dispatchTouchEvent(e);
        e.recycle();
    }

    static void longPress(RecyclerView rv, int position) {
        View row = rv.getChildAt(position);
        long down = SystemClock.uptimeMillis();
        touch(rv, row, MotionEvent.ACTION_DOWN, down);
        // Waits past the long-press timeout so the pending long-click callback fires before the
        // lift.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        touch(rv, row, MotionEvent.ACTION_UP, down);
    }

    static void tap(RecyclerView rv, int position) {
        View row = rv.getChildAt(position);
        long down = SystemClock.uptimeMillis();
        touch(rv, row, MotionEvent.ACTION_DOWN, down);
        idle(50);
        touch(rv, row, MotionEvent.ACTION_UP, down);
        // Lets click handling posted after the lift run before the caller checks anything.
        idle(400);
    }
}
