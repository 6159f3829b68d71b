package com.ixvanor.whatstatus.Activities;

import app.ads.InterstitialAdManager;

import builders.AppScope;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import billing.PurchaseUpdateHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.zzcn;
import com.ixvanor.whatstatus.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import coroutines.Job;
import coroutines.Jobs;

import helpers.ConsentInformation;
import helpers.LifecycleScopes;
import helpers.ViewUtils;

import state.AppState;

import java.util.concurrent.atomic.AtomicBoolean;

import prefs.SharedPreferencesUtils;

import player.Player;

import layouts.SplashBinding;

import runtime.Intrinsics;

import app.ui.handlers.LanguageRedirectAction;
import app.ui.handlers.SplashTask;
import app.ui.handlers.BillingSetupListener;
import app.ui.handlers.SplashSetupCoroutine;
import app.ui.handlers.SplashSetupCoroutine2;

/**
 * Splash screen that builds the view binding, sets up billing, then waits a bounded time for an
 * interstitial before continuing. The CustomSplashScreen lint check is suppressed because this
 * activity acts as the splash screen.
 */
@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends BaseActivity {
    public Player player;
    public m4_2 sharedPreferences;
    public Job coroutineJob;
    public AppState adHelper;
    public boolean navigated;
    public SplashBinding binding;
    public int adCheckCount;
    /**
     * Bound to the main looper, so every posted SplashTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ConsentInformation adJob;
    /**
     * One instance is kept because postDelayed reposts this same object on every poll.
     */
    public final SplashTask proceedRunnable = new SplashTask(this, 0);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeMain);
        View inflate = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // i always holds the id of the view currently being looked up, so the exception below
        // names the first one missing.
        int i = R.id.adLoadingText;
        TextView textView = (TextView) ViewUtils.findView(inflate, R.id.adLoadingText);
        if (textView != null) {
            i = R.id.animation_view;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewUtils.findView(inflate, R.id.animation_view);
            if (lottieAnimationView != null) {
                i = R.id.app_icon;
                ImageView imageView = (ImageView) ViewUtils.findView(inflate, R.id.app_icon);
                if (imageView != null) {
                    i = R.id.bg;
                    ImageView imageView2 = (ImageView) ViewUtils.findView(inflate, R.id.bg);
                    if (imageView2 != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        i = R.id.preCons;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewUtils.findView(inflate, R.id.preCons);
                        if (constraintLayout2 != null) {
                            i = R.id.txt;
                            TextView textView2 = (TextView) ViewUtils.findView(inflate, R.id.txt);
                            if (textView2 != null) {
                                i = R.id.videoViewExo;
                                StyledPlayerView styledPlayerView = (StyledPlayerView) ViewUtils.findView(inflate, R.id.videoViewExo);
                                if (styledPlayerView != null) {
                                    // The root ConstraintLayout is passed twice: once as the
                                    // binding root and once as a field of its own.
                                    this.binding = new SplashBinding(constraintLayout, textView, lottieAnimationView, imageView, imageView2, constraintLayout, constraintLayout2, textView2, styledPlayerView);
                                    setContentView((ConstraintLayout) getBinding().root);
                                    BillingClient.Builder newBuilder = new BillingClient.Builder(this);
                                    newBuilder.a = new zzcn();
                                    newBuilder.c = new PurchaseUpdateHandler(3);
                                    BillingClient client = newBuilder.a();
                                    // BillingSetupListener is given both the client and this
                                    // activity.
                                    client.h(new BillingSetupListener(client, this));
                                    AppScope.launch(LifecycleScopes.lifecycleScope(this), null, new SplashSetupCoroutine2(this, null), 3);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent from activity_splash.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Polls up to 10 times for a loaded interstitial before continuing without it.
    public final void tryShowInterstitial() {
        // Each call below 10 adds one to adCheckCount. With no ad, the call made at count 10 runs
        // startMainFlow. That is about 10 s after the first call (10 reposts of 1000 ms).
        int i = this.adCheckCount;
        InterstitialAdManager manager = InterstitialAdManager.instance;
        Log.d("Ads", "count: " + i + ", interstitial: " + (InterstitialAdManager.interstitialAd != null));
        int i2 = this.adCheckCount;
        Handler handler = this.handler;
        if (i2 < 10) {
            this.adCheckCount = i2 + 1;
            if (InterstitialAdManager.interstitialAd != null) {
                // Once an ad is shown, proceedRunnable is not reposted, so polling ends and
                // LanguageRedirectAction handles what comes next.
                manager.showIfReady(this, new LanguageRedirectAction(this, 0));
                handler.removeCallbacks(new SplashTask(this, 1));
            } else {
                handler.removeCallbacks(new SplashTask(this, 2));
                handler.postDelayed(this.proceedRunnable, 1000L);
            }
        } else {
            handler.removeCallbacks(new SplashTask(this, 3));
            startMainFlow();
        }
    }

    public final void startMainFlow() {
        Log.d("TAG", "firstFun: ");
        // Resets the interstitial showCount to 3 before the main flow starts.
        InterstitialAdManager.showCount = 3;
        // Any analytics failure is swallowed so the splash still moves on.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            f1_2 analyticsClient = firebaseAnalytics.a;
            analyticsClient.f(new r1_2(analyticsClient, null, "SplashEvent", bundle, false));
        } catch (Exception unused) {
        }
        // Kept so onDestroy can cancel it. It stays null if startMainFlow never ran.
        this.coroutineJob = AppScope.launch(LifecycleScopes.lifecycleScope(this), null, new SplashSetupCoroutine(this, null), 3);
    }

    /**
     * Throws if read before onCreate assigns the binding.
     */
    public final SplashBinding getBinding() {
        SplashBinding splashBinding = this.binding;
        if (splashBinding != null) {
            return splashBinding;
        }
        Intrinsics.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter("newBase", context);
        // The saved language, when present, selects the locale of the context passed to super.
        String language = new SharedPreferencesUtils(context).getLanguage();
        if (language != null) {
            super.attachBaseContext(SharedPreferencesUtils.createContext(context, language));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Job job = this.coroutineJob;
        if (job != null) {
            Jobs.cancel(job);
        }
    }
}
