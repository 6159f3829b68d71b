// Stand-in for com.facebook.ads.InterstitialAdListener (audience-network-sdk, not served here).
// Stand-in interstitials call only onError (no fill); displayed/dismissed never happen.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
