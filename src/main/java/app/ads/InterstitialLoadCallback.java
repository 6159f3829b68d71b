package app.ads;

public final class InterstitialLoadCallback extends d8.b_2 {
    public final hd.a_2 callback;

    public InterstitialLoadCallback(hd.a_2 callback) {
        this.callback = callback;
    }

    /**
     * A failed load clears every state flag, so the next loadAd call can start a new fetch.
     */
    @Override
    public final void M(s7.k_2 error) {
        InterstitialAdManager adManager = InterstitialAdManager.instance;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isFetching = false;
        InterstitialAdManager.forceShow = false;
        InterstitialAdManager.isLoading = false;
        hd.a_2 a2 = this.callback;
        if (a2 != null) {
            a2.c();
        }
    }

    @Override
    public final void N(Object ad) {
        InterstitialAdManager.interstitialAd = (d8.a_2) ad;
        InterstitialAdManager.isLoading = false;
        hd.a_2 a3 = this.callback;
        if (a3 != null) {
            a3.c();
        }
        // Because the ad is already set, a loadAd call made inside the callback skips fetching
        // even though isFetching is still true.
        InterstitialAdManager.isFetching = false;
    }
}
