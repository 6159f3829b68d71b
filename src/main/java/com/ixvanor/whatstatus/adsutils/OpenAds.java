/*
 * Shows an app-open ad when the app returns to the foreground, and keeps track of which activity
 * is current so the ad can be skipped on certain screens. The constructor registers the object for
 * both per-activity callbacks and process lifecycle events. The activity callbacks keep
 * currentActivity up to date, and onStart reads it. onStart either launches a coroutine that shows
 * the loaded ad or calls fetchAd, which loads a new ad through OpenAdLoadCallback.
 */
package com.ixvanor.whatstatus.adsutils;

import app.config.AppState;
import app.core.AppContext;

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

import com.ixvanor.whatstatus.Activities.SplashActivity;
import com.ixvanor.whatstatus.App;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class OpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every instance; onActivityCreated leaves currentActivity
     * unchanged while it is true.
     */
    public static boolean isShowingAd;
    public final Application myApplication;
    public Activity currentActivity;
    /**
     * Milliseconds since the epoch, compared against the current time in fetchAd.
     */
    public long loadTime;
    public AppOpenAd appOpenAd;
    public final AppState configHelper;

    /**
     * Both registrations happen here, so callbacks can start as soon as the object is built.
     */
    public OpenAds(Application myApplication) {
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.myApplication = myApplication;
        boolean skip = App.initialized;
        Context context = AppContext.get();
        this.configHelper = new AppState(context);
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    public final void fetchAd() {
        // A loaded ad is reused for up to four hours.
        if (this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L) {
            return;
        }
        OpenAdLoadCallback loadCallback = new OpenAdLoadCallback(this);
        Log.d("TAG", "fetchAd");
        this.configHelper.getClass();
        SharedPreferences sharedPreferences = AppState.preferences;
        Intrinsics.checkNotNull(sharedPreferences);
        // The default means a missing key gives an empty id rather than null, so the null check
        // passes and the empty id is still passed to load.
        String adUnitId = sharedPreferences.getString("admob_app_openad", "");
        if (adUnitId != null) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            Application myApplication = this.myApplication;
            AppOpenAd.load(myApplication, adUnitId, adRequest, loadCallback);
        }
    }

    /**
     * ProcessLifecycleOwner dispatches this for the whole app, not for each activity, so the check
     * relies on currentActivity from the activity callbacks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        try {
            Activity activity = this.currentActivity;
            // The splash screen, the ad activity itself, and any time App.initialized is true are
            // all excluded from showing or fetching.
            if (!(activity instanceof SplashActivity) && !(activity instanceof AdActivity) && !App.initialized) {
                if (this.appOpenAd != null) {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    // The block from showOpenAdBlock(this) runs on the main dispatcher, which is
                    // needed because the ad UI must be shown on the main thread.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ShowOpenAdTaskKt.showOpenAdBlock(this));
                } else {
                    // With no ad held, this start only loads one; showing waits for a later start.
                    fetchAd();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // This keeps the activity that was current before the ad from being replaced by the ad's
        // own activity.
        if (!isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Cleared whichever activity is destroyed, so onStart can see null.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Nothing is saved; only the parameters are checked.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }
}
