package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The show step of InterstitialAdManager.showIfReady: posted on the main looper once the
 * full-screen callback is attached, it shows the held interstitial over the caller's activity.
 */
public final class InterstitialShowTask implements Runnable {
    public final Context context;

    public InterstitialShowTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        InterstitialAd ad = InterstitialAdManager.interstitialAd;
        if (ad != null && context instanceof Activity) {
            ad.show((Activity) context);
        }
    }
}
