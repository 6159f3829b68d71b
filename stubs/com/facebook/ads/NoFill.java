// Stand-in helper (not an Audience Network class; callers never name it): every stand-in load
// reports AdError.NO_FILL to its listener on the main looper after a short delay (a network round
// trip), so loaders that retry on failure do not spin the looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static final long DELAY_MS = 100;

    private NoFill() {}

    static void report(final Ad ad, final AdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onError(ad, AdError.NO_FILL), DELAY_MS);
    }
}
