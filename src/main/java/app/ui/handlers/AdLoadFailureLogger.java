package app.ui.handlers;

import android.util.Log;

import com.google.android.gms.internal.ads.yv;

import ta.a_2;

/**
 * Logs field A of the error, or the text "null" when the error itself is null.
 */
public final class AdLoadFailureLogger implements a_2 {
    @Override
    public final void a(yv yvVar) {
        Log.e("aaaaaaaa", " " + (yvVar != null ? yvVar.A : null) + ": ");
    }
}
