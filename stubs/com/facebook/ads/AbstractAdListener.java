// Stand-in for com.facebook.ads.AbstractAdListener (audience-network-sdk, not served here):
// an empty-bodied adapter over the listener interfaces; stand-in ads call only onError.
package com.facebook.ads;

public abstract class AbstractAdListener implements AdListener, InterstitialAdListener {
    @Override
    public void onError(Ad ad, AdError error) {}

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
