// Stand-in for com.google.android.gms.ads.AdLoadCallback (play-services-ads, not served here).
// Answers: stand-in loads only ever call onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError adError) {}
}
