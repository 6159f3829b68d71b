// Stand-in for com.facebook.ads.AudienceNetworkAds (audience-network-sdk, not served here).
// Answers: initialize does nothing (ads never fill).
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {}

    public static void initialize(Context context) {
    }
}
