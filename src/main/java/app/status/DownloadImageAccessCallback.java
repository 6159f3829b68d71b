package app.status;

import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.util.Log;

import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;


/**
 * Hands each Boolean to StatusVisibilityUpdater mode 0 on the UI thread, because that mode changes
 * views.
 */
public final class DownloadImageAccessCallback extends Lambda implements Function1 {
    public final DownloadImageFragment fragment;

    public DownloadImageAccessCallback(DownloadImageFragment downloadImageFragment) {
        super(1);
        this.fragment = downloadImageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Log.d("TAG", "onViewCreated: " + booleanValue);
        Fragment baseFragment = this.fragment;
        Activity activity = baseFragment.getActivity();
        // When the fragment has no activity the value is dropped, and neither the views nor the
        // view model change.
        if (activity != null) {
            activity.runOnUiThread(new StatusVisibilityUpdater(0, baseFragment, booleanValue));
        }
        return Unit.INSTANCE;
    }
}
