// Stand-in for com.facebook.ads.AudienceNetworkAds (audience-network-sdk, not served here).
// Answers: initialize marks the SDK initialized; nothing else happens.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
