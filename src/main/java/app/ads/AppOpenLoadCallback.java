/*
 * Receives app open load results for AppOpenAdManager. A loaded ad becomes the manager's current
 * ad, with a dismissal callback attached and a fresh load time. A failure empties the slot, so the
 * next showAdIfAvailable calls fetchAd again.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("TAG", "onAdFailedToLoad: AppOpen1 Ad is FailedToLoad");
        this.manager.appOpenAd = null;
    }

    @Override
    public final void onAdLoaded(AppOpenAd var1) {
        AppOpenAd var = var1;
        AppOpenAdManager manager = this.manager;
        manager.appOpenAd = var;
        AppOpenDismissCallback dismissCallback = new AppOpenDismissCallback(manager);
        var.setFullScreenContentCallback(dismissCallback);
        // fetchAd compares against this time to keep the ad for four hours without reloading.
        manager.loadTime = (new Date()).getTime();
    }
}
