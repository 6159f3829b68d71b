/*
 * Takes a Boolean and has the download-images fragment's views updated to match on the UI thread.
 * b logs the value and gets an Activity from the fragment through i(). It posts a
 * StatusVisibilityUpdater in mode 0 there. If i() returns null, nothing is posted and the value is
 * dropped.
 */
package app.status;

import android.app.Activity;
import android.util.Log;

import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;

import hd.l_2;
import i1.a0_2;
import id.i_2;
import zc.j_2;

public final class DownloadImageAccessCallback extends i_2 implements l_2 {
    public final DownloadImageFragment fragment;

    public DownloadImageAccessCallback(DownloadImageFragment downloadImageFragment) {
        super(1);
        this.fragment = downloadImageFragment;
    }

    @Override
    public final Object b(Object obj) {
        // A non-Boolean argument throws ClassCastException, and a null argument throws
        // NullPointerException when unboxed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Log.d("TAG", "onViewCreated: " + booleanValue);
        a0_2 baseFragment = this.fragment;
        Activity activity = baseFragment.i();
        if (activity != null) {
            activity.runOnUiThread(new StatusVisibilityUpdater(0, baseFragment, booleanValue));
        }
        return j_2.a;
    }
}
