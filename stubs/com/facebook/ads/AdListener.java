// Stand-in for com.facebook.ads.AdListener (audience-network-sdk, not served here).
// Stand-in ads call only onError (no fill).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
