/*
 * Holds the app's single interstitial in static fields and decides when to load and show it.
 * showIfReady counts show requests and forces a show when the count passes 3. Otherwise, or when
 * no ad is ready, it runs the caller's callback at once. loadAd fetches at most one ad at a time,
 * and InterstitialLoadCallback and OpenAdShowCallback update the same static flags.
 * App.initialized is set while an interstitial is shown, which holds back AppOpenAdManager.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixvanor.whatstatus.App;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.config.AppState;
import app.core.AppContext;

import kotlin.jvm.functions.Function0;

public final class InterstitialAdManager {
    public static InterstitialAd interstitialAd;
    public static boolean isLoading;
    /**
     * True from request until InterstitialLoadCallback reports, blocking duplicate loads.
     */
    public static boolean isFetching;
    /**
     * Set by the counter; cleared on load failure, dismissal or show failure.
     */
    public static boolean forceShow;
    public static int showCount;
    /**
     * Set when an interstitial closes or fails to show, so the loadAd call made right after
     * consumes it instead of fetching.
     */
    public static boolean skipNextLoad;
    public static final InterstitialAdManager instance = new InterstitialAdManager();
    public static final AppState adHelper;

    static {
        boolean initialized = App.initialized;
        Context context = AppContext.get();
        adHelper = new AppState(context);
    }

    /**
     * Bits 2 and 4 reset isSplash and isOnboarding. Callers pass 14, where 14 & 2 and 14 & 4 are
     * both nonzero, so those calls always use the main ad unit.
     */
    public static void loadAd(InterstitialAdManager adManager, Context context, boolean isSplash, boolean isOnboarding, int mask) {
        if ((mask & 2) != 0) {
            isSplash = false;
        }
        if ((mask & 4) != 0) {
            isOnboarding = false;
        }
        adManager.getClass();
        // After a dismissal, OpenAdShowCallback calls loadAd with this flag set. The call only
        // clears it and raises showCount (for example 1 to 2). The next showIfReady then finds no
        // ad and performs the real load.
        if (skipNextLoad) {
            skipNextLoad = false;
            showCount++;
            Log.d("loadAd", "onAdLoaded:  return load false");
        } else if (interstitialAd == null && !isFetching) {
            adHelper.getClass();
            if (adHelper.canShowAds() && !adHelper.isAdFree()) {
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
                String adUnitId = string != null ? string : fallback;
                AdRequest.Builder builder = new AdRequest.Builder();
                // A request that gets no response within 15 seconds ends as a load failure.
                builder.setHttpTimeoutMillis(15000);
                // With a null callback, only the static fields record the result.
                InterstitialAd.load(context, adUnitId, builder.build(), new InterstitialLoadCallback(null));
            }
        }
    }

    public static void show(Context ctx, Function0 callback) {
        InterstitialAdManager.instance.showIfReady(ctx, callback);
    }

    public final void showIfReady(Context context, Function0 callback) {
        if (interstitialAd != null) {
            adHelper.getClass();
            if (adHelper.canShowAds()) {
                // Ad-free users skip the ad, but the caller still continues through the callback.
                if (adHelper.isAdFree()) {
                    if (callback != null) {
                        callback.invoke();
                    }
                    return;
                }
                // Every fourth request forces the ad to be shown
                if (++showCount > 3) {
                    forceShow = true;
                    showCount = 1;
                }
                if (forceShow) {
                    InterstitialAd ad = interstitialAd;
                    if (ad != null) {
                        OpenAdShowCallback openAdShowCallback = new OpenAdShowCallback(callback, context);
                        // In this branch the caller's callback runs on dismissal or on a
                        // show failure, through OpenAdShowCallback.
                        ad.setFullScreenContentCallback(openAdShowCallback);
                    }
                    // Set before the show is posted so an app open ad can't start meanwhile.
                    App.initialized = true;
                    Log.d("TAG", "showInterstitial:OpenAdShow ");
                    // The show runs later on the main looper, after this method has returned.
                    new Handler(Looper.getMainLooper()).post(new InterstitialShowTask(context));
                } else {
                    // When not forced, the caller continues immediately and no ad is shown.
                    if (callback != null) {
                        callback.invoke();
                    }
                    if (!isLoading && interstitialAd == null) {
                        isLoading = true;
                        loadAd(this, context, false, false, 14);
                    }
                }
                return;
            }
        }
        // Reached when no ad is stored or ads aren't allowed. A load is tried unless a dismissal
        // just set skipNextLoad, and the caller continues either way.
        if (!skipNextLoad) {
            loadAd(this, context, false, false, 14);
        }
        if (callback != null) {
            callback.invoke();
        }
    }
}
