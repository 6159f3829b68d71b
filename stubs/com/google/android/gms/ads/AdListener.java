// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads, not served here).
// Answers: AdView/AdLoader stand-ins call only onAdFailedToLoad (no fill).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdLoaded() {}
}
