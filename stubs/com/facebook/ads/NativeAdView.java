// Stand-in for com.facebook.ads.NativeAdView (audience-network-sdk, not served here): the SDK's
// template renderer. Answers: an empty FrameLayout (never reached with a loaded ad: none fills).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    private NativeAdView() {}

    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
