package app.status;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Takes a Boolean and posts a StatusVisibilityUpdater of mode 1 to the activity held in
 * DownloadedStatusCurrent.fragmentManager.
 */
public final class ActivityRunOnUiCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final DownloadedStatusCurrent fragment;

    public ActivityRunOnUiCallback(DownloadedStatusCurrent downloadedStatusCurrent) {
        super(1);
        this.fragment = downloadedStatusCurrent;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // The argument must be a Boolean: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Activity activity = DownloadedStatusCurrent.fragmentManager;
        Intrinsics.checkNotNull(activity);
        activity.runOnUiThread(new StatusVisibilityUpdater(1, this.fragment, booleanValue));
        return unit;
    }
}
