package app.ads;

import android.util.Log;

import com.google.android.gms.internal.ads.sd_2;

import java.util.Date;

public final class AppOpenLoadCallback extends d8.b_2 {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager adManager) {
        this.manager = adManager;
    }

    @Override
    public final void M(s7.k_2 error) {
        Log.d("TAG", "onAdFailedToLoad: AppOpen1 Ad is FailedToLoad");
        this.manager.appOpenAd = null;
    }

    @Override
    public final void N(Object var1) {
        sd_2 var = (sd_2) var1;
        AppOpenAdManager manager = this.manager;
        manager.appOpenAd = var;
        AppOpenDismissCallback dismissCallback = new AppOpenDismissCallback(manager);
        // This hooks the dismiss callback into the loaded ad, so dismissal clears it and fetches
        // again.
        var.b.z = dismissCallback;
        // The load time feeds the four-hour freshness check in fetchAd.
        manager.loadTime = (new Date()).getTime();
    }
}
