// Stand-in for com.facebook.ads.Ad (audience-network-sdk, not served here).
// The common ad interface; the stand-in ads never load (onError with AdError.NO_FILL).
package com.facebook.ads;

public interface Ad {
    void loadAd();

    interface LoadAdConfig {
    }

    interface LoadConfigBuilder {
        LoadAdConfig build();
    }
}
