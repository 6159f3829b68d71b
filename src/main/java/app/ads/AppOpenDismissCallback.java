/*
 * Full screen callback attached to each loaded app open ad. It clears the owner's ad when the ad
 * closes or fails to show and immediately requests a replacement through fetchAd.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenDismissCallback extends FullScreenContentCallback {
    public final AppOpenAdManager owner;

    public AppOpenDismissCallback(AppOpenAdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.owner.appOpenAd = null;
        AppOpenAdManager.isShowingAd = false;
        this.owner.fetchAd();
        this.owner.getClass();
        InterstitialAdManager.instance.getClass();
        int i = InterstitialAdManager.showCount;
        // This lowers the shared interstitial counter. For example, a showCount of 3 becomes 2, so
        // the next showIfReady reaches 3 instead of 4 and doesn't force an interstitial right
        // after an app open ad.
        if (i >= 3) {
            InterstitialAdManager.showCount = --i;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError var1) {
        this.owner.getClass();
        this.owner.appOpenAd = null;
        this.owner.fetchAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenAdManager.isShowingAd = true;
    }
}
