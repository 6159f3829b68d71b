// Stand-in for com.facebook.ads.NativeAdBase (audience-network-sdk, not served here).
// Answers: loadAd never fills: the listener gets onError(ad, AdError.NO_FILL) on the main looper.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;

    /**
     * Both arguments are ignored here, while the SDK requests ads for the given placement ID.
     */
    NativeAdBase(Context context, String placementId) {
    }

    @Override
    public void loadAd() {
        NoFill.report(this, listener);
    }

    public void loadAd(NativeLoadAdConfig config) {
        if (config instanceof Config) listener = ((Config) config).listener;
        loadAd();
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new Config();
    }

    public interface NativeLoadAdConfig extends Ad.LoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder extends Ad.LoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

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
        public NativeLoadAdConfig build() { return this; }
    }
}
