package app.ads;

import android.content.Context;
import android.util.Log;

import com.ixvanor.whatstatus.App;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.qu0;
import com.google.android.gms.internal.ads.wq0;

import s7.t_2;

/**
 * Kind 0 handles the interstitial's full screen events;
 * kind 1 forwards them to a mediation listener.
 */
public final class OpenAdShowCallback extends t_2 {
    /**
     * For kind 0, callback is an hd.a_2 and context is a Context; for kind 1, they are an adapter
     * and a mediation listener.
     */
    public final int kind;
    public final Object callback;
    public final Object context;

    public OpenAdShowCallback(AbstractAdViewAdapter callback, e8.j_2 context) {
        kind = 1;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void q() {
        switch (kind) {
            case 0:
                {
                    InterstitialAdManager mAdManager = InterstitialAdManager.instance;
                    // This is set before loadAd, so the reload below only clears the flag and
                    // counts a show. The real fetch waits for the next load call.
                    InterstitialAdManager.skipNextLoad = true;
                    InterstitialAdManager.interstitialAd = null;
                    InterstitialAdManager.isFetching = false;
                    InterstitialAdManager.forceShow = false;
                    hd.a_2 a2 = (hd.a_2) this.callback;
                    if (a2 != null) {
                        a2.c();
                    }
                    InterstitialAdManager.interstitialAd = null;
                    InterstitialAdManager.loadAd(mAdManager, (Context) this.context, false, false, 14);
                    // This clears the flag set when the interstitial was shown, which lets app
                    // open ads show again.
                    App.initialized = false;
                    Log.d("TAG", "onAdDismissedFullScreenContent: OpenAdShow");
                    return;
                }
            default:
                ((wq0) (e8.j_2) this.context).i();
                return;
        }
    }

    @Override
    public final void r(qu0 error) {
        switch (kind) {
            case 0:
                {
                    InterstitialAdManager mAdManager = InterstitialAdManager.instance;
                    // A failure to show follows the dismissal path, but the caller's callback is
                    // not run and App.initialized stays as it is.
                    InterstitialAdManager.skipNextLoad = true;
                    InterstitialAdManager.interstitialAd = null;
                    InterstitialAdManager.isFetching = false;
                    InterstitialAdManager.forceShow = false;
                    InterstitialAdManager.interstitialAd = null;
                    InterstitialAdManager.loadAd(mAdManager, (Context) this.context, false, false, 14);
                    Log.d("TAG", "onAdFailedToShowFullScreenContent: OpenAdShow");
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void s() {
        switch (kind) {
            case 0:
                {
                    Log.d("TAG", "onAdShowedFullScreenContent: adShow");
                    return;
                }
            default:
                ((wq0) (e8.j_2) this.context).p();
                return;
        }
    }

    public OpenAdShowCallback(hd.a_2 callback, Context context) {
        kind = 0;
        this.callback = callback;
        this.context = context;
    }
}
