package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.ixvanor.whatstatus.App;
import com.google.android.gms.internal.ads.nm;

import prefs.AppState;
import y7.h0_2;
import y7.q_2;
import y7.z1_2;

public final class InterstitialAdManager {
    public static d8.a_2 interstitialAd;
    public static boolean isLoading;
    public static boolean isFetching;
    public static boolean forceShow;
    public static int showCount;
    public static boolean skipNextLoad;
    public static final InterstitialAdManager instance = new InterstitialAdManager();
    public static final AppState adHelper;

    static {
        Object obj = AppState.Companion;
        boolean initialized = App.initialized;
        Context context = e2.c_2.f();
        adHelper = new AppState(context);
    }

    /**
     * Mask bits 2 and 4 force isSplash and isOnboarding to false. Callers pass 14 (2 | 4 | 8), so
     * both are forced off and the main unit is used.
     */
    public static void loadAd(InterstitialAdManager adManager, Context context, boolean isSplash, boolean isOnboarding, int mask) {
        if ((mask & 2) != 0) {
            isSplash = false;
        }
        if ((mask & 4) != 0) {
            isOnboarding = false;
        }
        adManager.getClass();
        // A pending skip uses up one load call: the flag is cleared and a show is counted instead
        // of fetching.
        if (skipNextLoad) {
            skipNextLoad = false;
            showCount++;
            Log.d("loadAd", "onAdLoaded:  return load false");
        } else if (interstitialAd == null && !isFetching) {
            adHelper.getClass();
            if (AppState.canShowAds() && !AppState.isAdFree()) {
                isFetching = true;
                String fallback = "";
                String string;
                if (isSplash) {
                    SharedPreferences preferences = AppState.preferences;
                    string = preferences.getString("admob_splash_interstitial", "");
                } else if (isOnboarding) {
                    SharedPreferences preferences = AppState.preferences;
                    string = preferences.getString("admob_onboarding_interstitial", "");
                } else {
                    SharedPreferences preferences = AppState.preferences;
                    string = preferences.getString("admob_main_interstitial", "");
                }
                // A null preference falls back to an empty unit id.
                String adUnitId = string != null ? string : fallback;
                s7.e_2 builder = new s7.e_2();
                ((z1_2) builder.A).j = 15000;
                // The load callback gets no caller callback, so nobody is told when this load
                // ends.
                d8.a_2.a(context, adUnitId, new s7.f_2(builder), new InterstitialLoadCallback(null));
            }
        }
    }

    public static void show(Context ctx, hd.a_2 callback) {
        InterstitialAdManager.instance.showIfReady(ctx, callback);
    }

    public final void showIfReady(Context context, hd.a_2 callback) {
        if (interstitialAd != null) {
            adHelper.getClass();
            if (AppState.canShowAds()) {
                if (AppState.isAdFree()) {
                    if (callback != null) {
                        callback.c();
                    }
                    return;
                }
                // Every fourth request forces the ad to be shown
                if (++showCount > 3) {
                    // After a reset to 1, later requests take the count to 2, 3 and then 4, so the
                    // next forced show comes on the third request.
                    forceShow = true;
                    showCount = 1;
                }
                // forceShow stays set until the ad is dismissed, fails to show or fails to load,
                // so a held ad is shown on every request until then.
                if (forceShow) {
                    d8.a_2 ad = interstitialAd;
                    if (ad != null) {
                        OpenAdShowCallback openAdShowCallback = new OpenAdShowCallback(callback, context);
                        nm adImpl = (nm) ad;
                        try {
                            h0_2 remote = adImpl.c;
                            if (remote != null) {
                                // In this branch the caller's callback runs only on dismissal,
                                // through OpenAdShowCallback. A show failure never runs it.
                                remote.M2(new q_2(openAdShowCallback));
                            }
                        } catch (RemoteException remoteException) {
                            c8.g_2.i("#007 Could not call remote method.", remoteException);
                        }
                    }
                    // While this is true, showAdIfAvailable skips app open ads; dismissal clears
                    // it.
                    App.initialized = true;
                    Log.d("TAG", "showInterstitial:OpenAdShow ");
                    new Handler(Looper.getMainLooper()).post(new h.o_2(context, 3));
                } else {
                    if (callback != null) {
                        callback.c();
                    }
                    if (!isLoading && interstitialAd == null) {
                        isLoading = true;
                        loadAd(this, context, false, false, 14);
                    }
                }
                return;
            }
        }
        // With no ad, or with ads not allowed, a load is tried unless a skip is pending, and the
        // caller continues straight away.
        if (!skipNextLoad) {
            loadAd(this, context, false, false, 14);
        }
        if (callback != null) {
            callback.c();
        }
    }
}
