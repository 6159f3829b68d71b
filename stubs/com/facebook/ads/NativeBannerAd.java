// Stand-in for com.facebook.ads.NativeBannerAd (audience-network-sdk, not served here).
// Answers: never fills (see NativeAdBase); registering views does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView adIconView) {}

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {}

    public void registerViewForInteraction(View view, ImageView adIconView) {}

    public void registerViewForInteraction(View view, ImageView adIconView, List<View> clickableViews) {}
}
