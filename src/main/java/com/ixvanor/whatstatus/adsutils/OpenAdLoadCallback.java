package com.ixvanor.whatstatus.adsutils;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Load callback of OpenAds: keeps the loaded app-open ad and its load time (for the four-hour check). */
public final class OpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final OpenAds openAds;

    public OpenAdLoadCallback(OpenAds openAds) {
        this.openAds = openAds;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("TAG", "onAdFailedToLoad: " + error.getMessage());
        openAds.appOpenAd = null;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        openAds.appOpenAd = ad;
        openAds.loadTime = new Date().getTime();
    }
}
