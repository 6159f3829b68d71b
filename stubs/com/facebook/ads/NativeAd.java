// Stand-in for com.facebook.ads.NativeAd (audience-network-sdk, not served here).
// Answers: never fills (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
