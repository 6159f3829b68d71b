// Stand-in helper (not an AdMob class; callers never name it). Delivers the "no fill" answer every
// stand-in load gives: a LoadAdError(3, "No fill.") posted to the main looper after a short delay
// (a network round trip), so loaders that retry on failure do not spin the looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    static final long DELAY_MS = 100;

    private NoFill() {}

    static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, DELAY_MS);
    }

    /** For the sub-packages (interstitial, appopen): report no fill to a load callback. */
    public static <T> void report(final AdLoadCallback<T> callback) {
        if (callback == null) return;
        post(() -> callback.onAdFailedToLoad(error()));
    }
}
