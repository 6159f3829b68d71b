// Stand-in for com.facebook.ads.NativeBannerAdView (audience-network-sdk, not served here): the SDK's
// banner template renderer. Answers: an empty FrameLayout (never reached with a loaded ad).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_100
    }

    private NativeBannerAdView() {}

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new FrameLayout(context);
    }
}
