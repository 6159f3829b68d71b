package activity;

import android.net.Uri;
import android.os.Build;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;

import app.documents.StatusViewModel;

/**
 * Posted by the WhatsApp Business host right after onResume: on API 29+, while the fragment is
 * attached, it reloads the statuses from the stored "businessQ" folder uri (the Business
 * counterpart of StatusRefreshRunnable variant 0).
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final WBusinessStatusFragment fragment;

    public DelayedTask(int kind, WBusinessStatusFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.getContext() != null && Build.VERSION.SDK_INT >= 29) {
            SharedPreferencesWrapper prefs = fragment.prefs;
            if (prefs != null) {
                String uriString = prefs.getString("businessQ", "");
                if (uriString != null && uriString.length() > 0) {
                    StatusViewModel statusViewModel = fragment.statusViewModel;
                    if (statusViewModel != null) {
                        statusViewModel.loadFromUri(fragment.requireContext(), Uri.parse(uriString));
                    }
                }
            }
        }
    }
}
