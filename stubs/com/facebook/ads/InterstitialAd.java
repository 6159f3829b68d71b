// Stand-in for com.facebook.ads.InterstitialAd (audience-network-sdk, not served here).
// Answers: loadAd never fills: the listener gets onError(ad, AdError.NO_FILL) on the main looper;
// isAdLoaded stays false and show() returns false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Both arguments are ignored; the SDK uses the placement ID to pick the ad it requests.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() { return false; }

    @Override
    public void loadAd() {
        NoFill.report(this, listener);
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        if (config instanceof Config) listener = ((Config) config).listener;
        loadAd();
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new Config();
    }

    public boolean show() { return false; }

    public interface InterstitialLoadAdConfig extends Ad.LoadAdConfig {
    }

    public interface InterstitialAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        @Override
        InterstitialLoadAdConfig build();
    }

    private static final class Config implements InterstitialLoadAdConfig, InterstitialAdLoadConfigBuilder {
        InterstitialAdListener listener;

        @Override
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener l) {
            listener = l;
            return this;
        }

        @Override
        public InterstitialLoadAdConfig build() { return this; }
    }
}
