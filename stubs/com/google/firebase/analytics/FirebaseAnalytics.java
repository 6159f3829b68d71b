// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not served here).
// Answers: logEvent sends nothing anywhere; the event is written to logcat only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FA", "Logging event (stand-in, not sent): " + name + ", " + params);
    }
}
