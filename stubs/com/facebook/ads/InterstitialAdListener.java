// Stand-in for com.facebook.ads.InterstitialAdListener (audience-network-sdk, not served here).
// Stand-in interstitials call only onError (no fill); dismissed never happens.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
