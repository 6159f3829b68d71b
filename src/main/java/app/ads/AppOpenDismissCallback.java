package app.ads;

import com.google.android.gms.internal.ads.qu0;

import s7.t_2;

public final class AppOpenDismissCallback extends t_2 {
    public final AppOpenAdManager owner;

    public AppOpenDismissCallback(AppOpenAdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void q() {
        this.owner.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        // The used ad is dropped, so a replacement is fetched right away.
        this.owner.fetchAd();
        this.owner.getClass();
        InterstitialAdManager.instance.getClass();
        int i = InterstitialAdManager.showCount;
        // Once the count reaches 3 it drops by one, for example from 3 to 2, which delays the next
        // forced interstitial.
        if (i >= 3) {
            InterstitialAdManager.showCount = --i;
        }
    }

    @Override
    public final void r(qu0 var1) {
        this.owner.getClass();
    }

    @Override
    public final void s() {
        AppOpenAdManager.isShowingAd = true;
    }
}
