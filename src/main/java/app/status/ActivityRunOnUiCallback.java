/*
 * Receives a Boolean through b, unboxes it, and posts a UiTaskRunnable built from 1, the fragment
 * and that flag onto the UI thread of the activity held in
 * DownloadedStatusCurrent.fragmentManager.
 */
package app.status;

import android.app.Activity;

import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;

public final class ActivityRunOnUiCallback extends id.i_2 implements hd.l_2 {
    public final DownloadedStatusCurrent fragment;

    public ActivityRunOnUiCallback(DownloadedStatusCurrent downloadedStatusCurrent) {
        super(1);
        this.fragment = downloadedStatusCurrent;
    }

    @Override
    public final Object b(Object obj) {
        zc.j_2 unit = zc.j_2.a;
        // The argument must be a non-null Boolean; anything else fails the cast or the unboxing
        // before any work is posted.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Activity activity = DownloadedStatusCurrent.fragmentManager;
        ta.h_2.f(activity);
        activity.runOnUiThread(new UiTaskRunnable(1, this.fragment, booleanValue));
        return unit;
    }
}
