// Stand-in for com.facebook.ads.NativeBannerAd (audience-network-sdk, not served here).
// Answers: never fills (see NativeAdBase).
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
