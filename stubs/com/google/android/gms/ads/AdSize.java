// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads, not served here).
// The ads never fill, so a size carries nothing: the two factories the app calls hand back an instance.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }

    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize();
    }
}
