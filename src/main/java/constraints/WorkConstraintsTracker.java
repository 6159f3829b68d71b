/*
 * Keeps seven constraint trackers, built once in the constructor, and drives them together under
 * one lock. replace gives all of them a new collection of work specs, reset clears what they hold,
 * and isConstrained asks whether any of them currently matches a work spec id. Because every
 * method synchronizes on the same lock object, a replace cannot interleave with a reset or a
 * query.
 */
package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

import s2.o_2;

import y2.d_2;
import y2.e_2;

import z2.f_2;
import z2.h_2;

public final class WorkConstraintsTracker implements y2.b_2 {
    public static final String TAG = o_2.p("WorkConstraintsTracker");

    @Nullable
    public final ConstraintsListener listener;
    /**
     * Fixed at seven entries in construction order; isConstrained checks them in this order and
     * reports the first match.
     */
    public final y2.c_2[] constraintTrackers;
    public final Object lock;

    public WorkConstraintsTracker(
            @NonNull Context context,
            @NonNull e3.a_2 taskExecutor,
            @Nullable ConstraintsListener listener) {
        // Every tracker receives the application context rather than the context passed in.
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        constraintTrackers =
                new y2.c_2[]{
                        new y2.a_2(appContext, taskExecutor, 0),
                        new y2.a_2(appContext, taskExecutor, 1),
                        new y2.a_2(appContext, taskExecutor, 4),
                        new y2.a_2(appContext, taskExecutor, 2),
                        new y2.a_2(appContext, taskExecutor, 3),
                        new e_2((f_2) h_2.C(appContext, taskExecutor).B),
                        new d_2((f_2) h_2.C(appContext, taskExecutor).B)
                };
        lock = new Object();
    }

    /**
     * Replace the set of constraints being tracked.
     */
    public void replace(@NonNull Collection workSpecs) {
        synchronized (lock) {
            // Remove all listeners so that constraints are not tracked.
            for (y2.c_2 constraintTracker : constraintTrackers) {
                if (constraintTracker.d != null) {
                    constraintTracker.d = null;
                    constraintTracker.d(null, constraintTracker.b);
                }
            }
            // Runs only after every tracker is detached, so no tracker is attached to this while
            // any of them takes the new work specs.
            for (y2.c_2 constraintTracker : constraintTrackers) {
                constraintTracker.c(workSpecs);
            }
            // Reattaches only trackers not already pointing at this; after the first loop that is
            // every tracker, each getting d(this, b) with its current b.
            for (y2.c_2 constraintTracker : constraintTrackers) {
                if (constraintTracker.d != this) {
                    constraintTracker.d = this;
                    constraintTracker.d(this, constraintTracker.b);
                }
            }
        }
    }

    /**
     * Reset constraints tracking.
     */
    public void reset() {
        synchronized (lock) {
            for (y2.c_2 constraintTracker : constraintTrackers) {
                // Trackers whose a is already empty are skipped, so c.b is called only for those
                // that held something.
                if (!constraintTracker.a.isEmpty()) {
                    constraintTracker.a.clear();
                    constraintTracker.c.b(constraintTracker);
                }
            }
        }
    }

    /**
     * Returns false if any tracker constrains the specified {@code Work}, true otherwise.
     */
    public boolean isConstrained(@NonNull String workSpecId) {
        synchronized (lock) {
            for (y2.c_2 tracker : constraintTrackers) {
                // Skip trackers without a current value
                if (tracker.b != null
                        && tracker.b(tracker.b)
                        && tracker.a.contains(workSpecId)) {
                    o_2.n().i(
                            TAG,
                            String.format(
                                    "Work %s constrained by %s",
                                    workSpecId,
                                    tracker.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }
}
