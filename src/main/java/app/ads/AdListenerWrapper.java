/*
 * Forwards a banner AdView's load results to a three-argument callback as (view, canShowAds,
 * success flag) and reloads the same request after a failure. The retry limit uses the static
 * BannerAdHelper.bannerCount, which every wrapper shares. Each failure adds one to it and each
 * successful load sets it back to 0, so it counts consecutive failures across all banners rather
 * than per view.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function3;

/**
 * Reports banner load results and retries failed loads. Its one constructor sets kind 0, the only
 * kind left.
 */
public final class AdListenerWrapper extends AdListener {
    public final int kind;
    public final Object callbackOrLock;
    public Object adViewOrListener;
    public final Object requestOrDelegate;

    /**
     * The caller passes the view and the request it was loaded with, so a failure can reload that
     * same view with the same request.
     */
    public AdListenerWrapper(Function3 callback, AdView adView, AdRequest adRequest) {
        kind = 0;
        callbackOrLock = callback;
        adViewOrListener = adView;
        requestOrDelegate = adRequest;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 0:
                {
                    // Three failures in a row raise bannerCount to 1, 2 and 3, so only the first
                    // two reach loadAd again.
                    BannerAdHelper.bannerCount++;
                    Function3 callback = (Function3) callbackOrLock;
                    AdView adView = (AdView) adViewOrListener;
                    // getClass() only makes a null adManager throw NullPointerException before
                    // canShowAds is read.
                    BannerAdHelper.adManager.getClass();
                    callback.invoke(adView, BannerAdHelper.adManager.canShowAds(), Boolean.FALSE);
                    // Retry the banner until it has failed three times
                    if (BannerAdHelper.bannerCount < 3) {
                        ((AdView) adViewOrListener).loadAd((AdRequest) requestOrDelegate);
                    }
                    // The error message is logged only after the retry has been
                    // requested.
                    Log.d("adError", "onAdFailedToLoad: " + (String) error.getMessage());
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (kind) {
            case 0:
                {
                    BannerAdHelper.bannerCount = 0;
                    Function3 callback2 = (Function3) callbackOrLock;
                    AdView adView1 = (AdView) adViewOrListener;
                    BannerAdHelper.adManager.getClass();
                    callback2.invoke(adView1, BannerAdHelper.adManager.canShowAds(), Boolean.TRUE);
                    Log.d("adError", "onAdLoaded: " + callback2);
                    return;
                }
            default:
                return;
        }
    }
}
