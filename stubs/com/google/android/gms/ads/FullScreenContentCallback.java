// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (play-services-ads, not served).
// Answers: never called by the stand-ins (no full-screen ad is ever loaded, so none is shown).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdShowedFullScreenContent() {}
}
