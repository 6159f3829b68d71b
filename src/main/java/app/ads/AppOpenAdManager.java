package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.t_2;

import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2;
import com.ixvanor.whatstatus.Activities.SplashActivity;
import com.ixvanor.whatstatus.App;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.internal.ads.be_2;
import com.google.android.gms.internal.ads.fh;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.sd_2;

import java.util.Date;

import p3.v_2;

import prefs.AppState;

import rd.h0_2;

import y7.p_2;

/**
 * Tracks the current activity through activity callbacks, and observes a lifecycle whose ON_START
 * calls showAdIfAvailable.
 */
public final class AppOpenAdManager implements t_2, Application.ActivityLifecycleCallbacks {
    public final AppState adHelper;
    public final Application application;
    public static boolean isShowingAd;
    public sd_2 appOpenAd;
    public long loadTime;
    public Activity currentActivity;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // While an ad is showing, newly created activities do not replace the tracked one; the
        // other callbacks replace it anyway.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the reference, even one that was not being tracked.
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

    @e0_2(androidx.lifecycle.l_2.ON_START)
    public final void onStart() {
        // Exceptions are swallowed, so a failed show never breaks lifecycle dispatch.
        try {
            showAdIfAvailable();
        } catch (Exception ignored) {}
    }

    public AppOpenAdManager(Application application) {
        this.application = application;
        Object object = AppState.Companion;
        boolean initialized = App.initialized;
        Context context = e2.c_2.f();
        adHelper = new AppState(context);
        application.registerActivityLifecycleCallbacks(this);
        j0_2.H.E.a(this);
    }

    public final void fetchAd() {
        // A loaded ad stays usable for four hours
        if (appOpenAd != null && new Date().getTime() - loadTime < 14400000L) {
            return;
        }
        adHelper.getClass();
        if (AppState.isAdFree()) {
            return;
        }
        AppOpenLoadCallback appOpenAdLoadCallback = new AppOpenLoadCallback(this);
        Log.d("TAG", "fetchAd");
        SharedPreferences preferences = AppState.preferences;
        String string = preferences.getString("admob_app_openad", "");
        if (string != null) {
            s7.e_2 builder = new s7.e_2();
            s7.f_2 adRequest = new s7.f_2(builder);
            Application application = this.application;
            v_2.r(application, "Context cannot be null.");
            v_2.l("#008 Must be called on the main UI thread.");
            kh.a(application);
            if ((Boolean) li.b.j()) {
                fh flag = kh.ka;
                if ((Boolean) p_2.d.c.a(flag)) {
                    // Depending on two flags, the load runs on a background executor or directly
                    // below. Both paths report through the same callback.
                    c8.b_2.a.execute(new k.g_2(application, string, adRequest, appOpenAdLoadCallback, 3, 0));
                    return;
                }
            }
            new be_2(application, string, adRequest.a, 3, appOpenAdLoadCallback).a();
        }
    }

    public final void showAdIfAvailable() {
        AppState adHelper1 = this.adHelper;
        try {
            Activity activity = this.currentActivity;
            // No app open ad is shown over the splash, purchase or onboarding screens, or over an
            // ad activity.
            if (!(activity instanceof SplashActivity) && !(activity instanceof InAppPerchesActivity)
                    && !(activity instanceof AdActivity) && !(activity instanceof OnBoardingActivity2)) {
                adHelper1.getClass();
                if (AppState.isAdFree()) {
                    return;
                }
                // App.initialized is true while an interstitial is showing, so app open ads stay
                // off during it.
                if (App.initialized) {
                    return;
                }
                if (!AppState.canShowAds()) {
                    return;
                }
                // Showing is handed to AppOpenDelayJob in a coroutine. Without a loaded ad, a
                // fetch starts instead and nothing is shown this time.
                if (appOpenAd != null) {
                    xd.d_2 dispatcher = h0_2.a;
                    a9.f_2.I(v_2.a(wd.p_2.a), null, new AppOpenDelayJob(this, null), 3);
                } else {
                    fetchAd();
                }
            }
        } catch (Exception ignored) {}
    }
}
