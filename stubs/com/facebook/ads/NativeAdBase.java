// Stand-in for com.facebook.ads.NativeAdBase (audience-network-sdk, not served here).
// Answers: loadAd never fills: the listener gets onError(ad, AdError.NO_FILL) on the main looper;
// isAdLoaded stays false and the text getters answer null (nothing loaded).
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { NONE, ALL }

    private final String placementId;
    private NativeAdListener listener;
    private boolean destroyed;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    @Override
    public boolean isAdInvalidated() { return false; }

    public boolean isAdLoaded() { return false; }

    @Override
    public void loadAd() {
        if (!destroyed) NoFill.report(this, listener);
    }

    public void loadAd(NativeLoadAdConfig config) {
        if (config instanceof Config) listener = ((Config) config).listener;
        loadAd();
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new Config();
    }

    public void unregisterView() {}

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public boolean hasCallToAction() { return false; }

    public String getAdHeadline() { return null; }

    public String getAdBodyText() { return null; }

    public String getAdCallToAction() { return null; }

    public String getAdSocialContext() { return null; }

    public String getAdvertiserName() { return null; }

    public String getSponsoredTranslation() { return null; }

    public String getAdTranslation() { return null; }

    public String getPromotedTranslation() { return null; }

    public interface NativeLoadAdConfig extends Ad.LoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        NativeAdLoadConfigBuilder withBid(String bidPayload);

        NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag);

        NativeAdLoadConfigBuilder withPreloadedIconView(int iconWidth, int iconHeight);

        @Override
        NativeLoadAdConfig build();
    }

    private static final class Config implements NativeLoadAdConfig, NativeAdLoadConfigBuilder {
        NativeAdListener listener;

        @Override
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener l) {
            listener = l;
            return this;
        }

        @Override
        public NativeAdLoadConfigBuilder withBid(String bidPayload) { return this; }

        @Override
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) { return this; }

        @Override
        public NativeAdLoadConfigBuilder withPreloadedIconView(int iconWidth, int iconHeight) { return this; }

        @Override
        public NativeLoadAdConfig build() { return this; }
    }
}
