/*
 * Runs one of two deferred actions for a WhatsAppStatusFragment, chosen by the variant given at
 * construction. Variant 0 reloads statuses through the fragment's StatusViewModel from the folder
 * uri saved under the "uri" preference. Any other variant waits briefly and then opens the storage
 * tree picker.
 */
package app.status;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.documents.StatusViewModel;

import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class StatusRefreshRunnable implements Runnable {

    public final int variant;
    public final WhatsAppStatusFragment fragment;

    public StatusRefreshRunnable(WhatsAppStatusFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        WhatsAppStatusFragment whatsAppStatusFragment = this.fragment;
        switch (variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(whatsAppStatusFragment, "this$0");
                // Reload statuses from the stored folder uri
                if (whatsAppStatusFragment.isAdded() && whatsAppStatusFragment.getContext() != null && Build.VERSION.SDK_INT >= 29) {
                    SharedPreferencesWrapper sharedPreference = whatsAppStatusFragment.sharedPreference;
                    if (sharedPreference != null) {
                        // The empty default stands for no saved folder, so the length check skips
                        // loading until a uri has been stored.
                        String uriString = sharedPreference.getString("uri", "");
                        if (uriString != null && uriString.length() > 0) {
                            StatusViewModel statusViewModel = whatsAppStatusFragment.statusViewModel;
                            // A missing view model or preference wrapper also ends the run
                            // silently, with no load attempted.
                            if (statusViewModel != null) {
                                Context context = whatsAppStatusFragment.requireContext();
                                Uri uri = Uri.parse(uriString);
                                Intrinsics.checkNotNullExpressionValue(uri, "parse(uriString)");
                                statusViewModel.loadFromUri(context, uri);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(whatsAppStatusFragment, "this$0");
                try {
                    // Blocks the thread running this for 120 ms; if interrupted, the trace is
                    // printed and the picker is not opened, since the exception skips that call.
                    Thread.sleep(120L);
                    whatsAppStatusFragment.openStorageTreePicker();
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                return;
            }
        }
    }
}
