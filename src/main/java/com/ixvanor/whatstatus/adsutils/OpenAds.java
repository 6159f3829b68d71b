package com.ixvanor.whatstatus.adsutils;

import appcontext.ContextProvider;

import config.ConfigHelper;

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
import com.google.android.gms.internal.ads.be;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.sd_2;

import tasks.BackgroundTask;

import java.util.Date;

import coroutinedispatch.DispatcherProvider;

import adrequest.RequestOptions;
import adrequest.RequestOptionsBuilder;

import runtime.KotlinSupport;

import flags.FlagRegistry;

import adcallbacks.OpenAdLoadCallback;
import adcallbacks.ShowOpenAdTask;

import executors.BackgroundExecutors;

/**
 * Keeps one open ad loaded and shows it when the app returns to the foreground. It tracks the
 * current activity so the ad is never shown over the splash screen or over an ad's own activity.
 */
public final class OpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd;
    public final Application myApplication;
    public Activity currentActivity;
    public long loadTime;
    public sd_2 appOpenAd;
    public final ConfigHelper configHelper;

    public OpenAds(Application myApplication) {
        KotlinSupport.checkParameter("myApplication", myApplication);
        this.myApplication = myApplication;
        Object companion = ConfigHelper.Companion;
        boolean skip = App.skipOpenAd;
        Context context = ContextProvider.getContext();
        this.configHelper = new ConfigHelper(context);
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Both registrations happen on every construction, so a second instance would get every
        // callback twice.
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
        SharedPreferences sharedPreferences = ConfigHelper.preferences;
        // This throws if the shared preferences are not set up yet.
        KotlinSupport.checkNotNull(sharedPreferences);
        String adUnitId = sharedPreferences.getString("admob_app_openad", "");
        // Only null is rejected. A missing key returns the "" default and the load still goes
        // ahead.
        if (adUnitId != null) {
            RequestOptionsBuilder requestBuilder = new RequestOptionsBuilder();
            RequestOptions adRequest = new RequestOptions(requestBuilder);
            Application myApplication = this.myApplication;
            util.CommonUtils.requireNonNull(myApplication, "Context cannot be null.");
            // Loading must start on the main thread. Process ON_START callbacks are delivered
            // there.
            util.CommonUtils.requireMainThread("#008 Must be called on the main UI thread.");
            kh.a(myApplication);
            // Load on the background executor when both flags allow it, otherwise load directly.
            if (((Boolean) li.b.j()).booleanValue()) {
                if (((Boolean) FlagRegistry.instance.flagReader.read(kh.ka)).booleanValue()) {
                    BackgroundExecutors.executor.execute(new BackgroundTask(myApplication, adUnitId, adRequest, loadCallback, 3, 0));
                    // Returning here keeps the direct load below from also running.
                    return;
                }
            }
            new be(myApplication, adUnitId, adRequest.data, 3, loadCallback).a();
        }
    }

    /**
     * This is the process-wide start, sent when the app comes to the foreground, not on each
     * activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Any failure is swallowed, so a foreground transition never throws.
        try {
            Activity activity = this.currentActivity;
            if (!(activity instanceof SplashActivity) && !(activity instanceof AdActivity) && !App.skipOpenAd) {
                if (this.appOpenAd != null) {
                    scheduling.BackgroundDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
                    util.CommonUtils.launch(KotlinSupport.scopeOf(mainloop.MainDispatcherHolder.mainDispatcher), null, new ShowOpenAdTask(this, null), 3);
                } else {
                    // With no ad loaded, this start only fetches one, so a later start can show
                    // it.
                    fetchAd();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        KotlinSupport.checkParameter("activity", activity);
        // While an ad is showing, a newly created activity does not replace the tracked one.
        if (!isShowingAd) {
            this.currentActivity = activity;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        KotlinSupport.checkParameter("activity", activity);
        // The tracked activity is cleared when any activity is destroyed, even one that is not the
        // tracked one.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        KotlinSupport.checkParameter("activity", activity);
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        KotlinSupport.checkParameter("activity", activity);
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        KotlinSupport.checkParameter("activity", activity);
        KotlinSupport.checkParameter("bundle", bundle);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        KotlinSupport.checkParameter("activity", activity);
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        KotlinSupport.checkParameter("activity", activity);
        this.currentActivity = activity;
    }
}
