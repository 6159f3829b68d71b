/*
 * Load callback for interstitial requests. It writes the outcome into InterstitialAdManager's
 * static state and then runs an optional callback.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Function0 callback;

    public InterstitialLoadCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        InterstitialAdManager adManager = InterstitialAdManager.instance;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isFetching = false;
        // Clearing every flag on failure lets the next loadAd or showIfReady start a new request.
        // A pending forced show is dropped, so the counter must force one again.
        InterstitialAdManager.forceShow = false;
        InterstitialAdManager.isLoading = false;
        Function0 a2 = this.callback;
        if (a2 != null) {
            a2.invoke();
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        InterstitialAdManager.interstitialAd = ad;
        InterstitialAdManager.isLoading = false;
        Function0 a3 = this.callback;
        if (a3 != null) {
            a3.invoke();
        }
        // Unlike the failure path, isFetching is cleared only after the callback, while the new ad
        // is already stored.
        InterstitialAdManager.isFetching = false;
    }
}
