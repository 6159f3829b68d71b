// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads, not served).
// Answers: load never fills: the callback gets onAdFailedToLoad(LoadAdError "No fill.") on the main
// looper, so no instance is ever handed out; show would do nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        if (context == null) throw new NullPointerException("Context cannot be null.");
        if (adUnitId == null) throw new NullPointerException("AdUnitId cannot be null.");
        if (adRequest == null) throw new NullPointerException("AdRequest cannot be null.");
        if (loadCallback == null) throw new NullPointerException("LoadCallback cannot be null.");
        NoFill.report(loadCallback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
