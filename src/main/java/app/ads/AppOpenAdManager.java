/*
 * Keeps one app open ad loaded and shows it each time the process returns to the foreground. At
 * construction it registers as both an activity lifecycle callback and a process lifecycle
 * observer. It tracks the current activity from activity events, and on the process ON_START event
 * it either schedules a delayed show or starts a load. AppOpenLoadCallback stores the loaded ad
 * and its load time here. AppOpenDismissCallback clears the ad and refetches after it closes or
 * fails to show.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2;
import com.ixvanor.whatstatus.Activities.SplashActivity;
import com.ixvanor.whatstatus.App;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.config.AppState;
import app.core.AppContext;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final AppState adHelper;
    public final Application application;
    /**
     * Static and shared with AppOpenDismissCallback; true from onAdShowedFullScreenContent until
     * dismissal.
     */
    public static boolean isShowingAd;
    public AppOpenAd appOpenAd;
    /**
     * Wall-clock milliseconds of the last successful load, written by AppOpenLoadCallback and read
     * by fetchAd.
     */
    public long loadTime;
    public Activity currentActivity;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Activities created while an ad is on screen don't replace currentActivity here, though
        // the started, resumed, paused and stopped callbacks still assign it.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed. A null activity passes every instanceof check
        // in showAdIfAvailable, so a show or load can still proceed.
        currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        currentActivity = activity;
    }

    /**
     * ProcessLifecycleOwner sends ON_START when the app's first activity starts, i.e. each time
     * the app comes to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Any exception from showing or loading is dropped so the lifecycle dispatch isn't
        // interrupted.
        try {
            showAdIfAvailable();
        } catch (Exception ignored) {}
    }

    public AppOpenAdManager(Application application) {
        this.application = application;
        boolean initialized = App.initialized;
        Context context = AppContext.get();
        adHelper = new AppState(context);
        // The activity callbacks keep currentActivity current, and the process observer delivers
        // onStart.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void fetchAd() {
        // A loaded ad stays usable for four hours
        if (appOpenAd != null && new Date().getTime() - loadTime < 14400000L) {
            return;
        }
        adHelper.getClass();
        if (adHelper.isAdFree()) {
            return;
        }
        // The callback writes the result back into appOpenAd and loadTime; nothing is shown from
        // fetchAd itself.
        AppOpenLoadCallback appOpenAdLoadCallback = new AppOpenLoadCallback(this);
        Log.d("TAG", "fetchAd");
        SharedPreferences preferences = AppState.preferences;
        String string = preferences.getString("admob_app_openad", "");
        if (string != null) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            Application application = this.application;
            AppOpenAd.load(application, string, adRequest, appOpenAdLoadCallback);
        }
    }

    public final void showAdIfAvailable() {
        AppState adHelper1 = this.adHelper;
        try {
            Activity activity = this.currentActivity;
            // No ad over the splash, purchase or onboarding screens, or over a full screen ad
            // activity.
            if (!(activity instanceof SplashActivity) && !(activity instanceof InAppPerchesActivity)
                    && !(activity instanceof AdActivity) && !(activity instanceof OnBoardingActivity2)) {
                adHelper1.getClass();
                if (adHelper1.isAdFree()) {
                    return;
                }
                // InterstitialAdManager sets App.initialized before showing an interstitial and
                // OpenAdShowCallback clears it on dismissal, so app open ads wait while an
                // interstitial is up.
                if (App.initialized) {
                    return;
                }
                if (!adHelper1.canShowAds()) {
                    return;
                }
                if (appOpenAd != null) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // The show happens in the block from AppOpenDelayJobKt, launched in a scope on
                    // the main dispatcher.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, AppOpenDelayJobKt.showAppOpenAfterDelayBlock(this));
                } else {
                    // With no ad stored, this foreground only starts a load; the ad can appear at
                    // the next ON_START.
                    fetchAd();
                }
            }
        } catch (Exception ignored) {}
    }
}
