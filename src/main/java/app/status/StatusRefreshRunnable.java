package app.status;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.documents.StatusViewModel;

import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;
import com.google.android.gms.internal.measurement.m4_2;

import ta.Intrinsics;

/**
 * Variant 0 reloads statuses from the saved folder uri. Any other variant opens the tree picker
 * after a short pause.
 */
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
                int marker = WhatsAppStatusFragment.INIT_MARKER;
                Intrinsics.k("this$0", whatsAppStatusFragment);
                // Reload statuses from the stored folder uri
                if (whatsAppStatusFragment.t() && whatsAppStatusFragment.k() != null && Build.VERSION.SDK_INT >= 29) {
                    m4_2 sharedPreference = whatsAppStatusFragment.sharedPreference;
                    if (sharedPreference != null) {
                        // The empty default means no uri has been saved yet. Null or empty values
                        // skip the reload.
                        String uriString = sharedPreference.L("uri", "");
                        if (uriString != null && uriString.length() > 0) {
                            StatusViewModel statusViewModel = whatsAppStatusFragment.statusViewModel;
                            if (statusViewModel != null) {
                                Context context = whatsAppStatusFragment.P();
                                Uri uri = Uri.parse(uriString);
                                Intrinsics.j("parse(uriString)", uri);
                                statusViewModel.loadFromUri(context, uri);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                int flag = h.a0_2.c;
                Intrinsics.k("this$0", whatsAppStatusFragment);
                try {
                    // Blocks whichever thread runs this for 120 ms. If interrupted, the picker is
                    // not opened: the stack trace is printed and run ends.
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
