// Stand-in for com.facebook.ads.NativeAd (audience-network-sdk, not served here).
// Answers: never fills (see NativeAdBase); registering views does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {}

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {}

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView) {}

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {}

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView) {}

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {}
}
