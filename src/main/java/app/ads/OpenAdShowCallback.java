/*
 * Full screen callback attached to an interstitial just before InterstitialAdManager shows it. On
 * dismissal or show failure it empties the shared ad slot and flags, runs the caller's
 * continuation, and calls loadAd with skipNextLoad set, so that call only consumes the flag and
 * raises showCount. Dismissal also resets App.initialized, letting AppOpenAdManager show app open
 * ads again.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.ixvanor.whatstatus.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 handles the interstitial's full screen events.
 */
public final class OpenAdShowCallback extends FullScreenContentCallback {
    /**
     * For kind 0, callback is a Function0 and context is a Context.
     */
    public final int kind;
    public final Object callback;
    public final Object context;

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                {
                    InterstitialAdManager mAdManager = InterstitialAdManager.instance;
                    // Set before the loadAd call below so that call doesn't fetch; the next show
                    // request loads instead.
                    InterstitialAdManager.skipNextLoad = true;
                    InterstitialAdManager.interstitialAd = null;
                    InterstitialAdManager.isFetching = false;
                    InterstitialAdManager.forceShow = false;
                    // The state is cleared first, so the caller's continuation already sees no
                    // stored ad.
                    Function0 a2 = (Function0) this.callback;
                    if (a2 != null) {
                        a2.invoke();
                    }
                    InterstitialAdManager.interstitialAd = null;
                    InterstitialAdManager.loadAd(mAdManager, (Context) this.context, false, false, 14);
                    // Set back only on dismissal; a failed show leaves it as it is.
                    App.initialized = false;
                    Log.d("TAG", "onAdDismissedFullScreenContent: OpenAdShow");
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        switch (kind) {
            case 0:
                {
                    InterstitialAdManager mAdManager = InterstitialAdManager.instance;
                    // A failure to show follows the dismissal path and runs the caller's callback,
                    // but App.initialized stays as it is.
                    InterstitialAdManager.skipNextLoad = true;
                    InterstitialAdManager.interstitialAd = null;
                    InterstitialAdManager.isFetching = false;
                    InterstitialAdManager.forceShow = false;
                    Function0 a2 = (Function0) this.callback;
                    if (a2 != null) {
                        a2.invoke();
                    }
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
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                {
                    // Only logged; the forced state and the ad are cleared later, on dismissal or
                    // failure.
                    Log.d("TAG", "onAdShowedFullScreenContent: adShow");
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The callback may be null; both event handlers check it before invoking.
     */
    public OpenAdShowCallback(Function0 callback, Context context) {
        kind = 0;
        this.callback = callback;
        this.context = context;
    }
}
