/*
 * Shows the splash screen: it inflates and binds the layout, connects a billing client and
 * launches a setup coroutine when the activity is created. tryShowInterstitial polls the static
 * interstitial slot of InterstitialAdManager once per second by reposting proceedRunnable on the
 * main-thread handler. It either shows the ad through showIfReady or, after the check limit,
 * continues with startMainFlow. startMainFlow logs an analytics event and launches
 * SplashSetupCoroutine, keeping its Job in coroutineJob. onDestroy clears the pending poll and
 * cancels that Job. attachBaseContext applies the stored language code before the activity reads
 * any resources.
 */
package com.ixvanor.whatstatus.Activities;

import app.ads.InterstitialAdManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import app.billing.PurchaseUpdateHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.ixvanor.whatstatus.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.coroutines.EmptyCoroutineContext;

import app.config.AppState;

import java.util.concurrent.atomic.AtomicBoolean;

import app.prefs.SharedPreferencesUtils;

import com.google.android.exoplayer2.Player;

import com.ixvanor.whatstatus.databinding.ActivitySplashBinding;

import kotlin.jvm.internal.Intrinsics;

import app.ui.handlers.LanguageRedirectAction;
import app.ui.handlers.SplashTask;
import app.ui.handlers.BillingSetupListener;
import app.ui.handlers.SplashSetupCoroutine;
import app.ui.handlers.SplashSetupCoroutine2;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    public Player player;
    public SharedPreferencesWrapper sharedPreferences;
    /**
     * Null until startMainFlow runs. onDestroy cancels it only when it is set.
     */
    public Job coroutineJob;
    public AppState adHelper;
    public boolean navigated;
    public ActivitySplashBinding binding;
    /**
     * Starts at 0 and is raised once per poll in tryShowInterstitial. It is never reset, so the
     * limit counts all polls made by this activity instance.
     */
    public int adCheckCount;
    /**
     * Bound to the main looper, so the delayed poll always runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ConsentInformation consentInformation;
    /**
     * One shared instance is posted by tryShowInterstitial and removed by onDestroy. Removal
     * matches by instance, so this same object must be used for both calls.
     */
    public final SplashTask proceedRunnable = new SplashTask(this, 0);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeMain);
        // Inflated with no parent. The root view itself becomes the content view below.
        View inflate = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // i always holds the ID of the view being looked up, so that a failed lookup drops out to
        // the exception with that view's name.
        int i = R.id.adLoadingText;
        TextView textView = (TextView) inflate.findViewById(R.id.adLoadingText);
        if (textView != null) {
            i = R.id.animation_view;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.animation_view);
            if (lottieAnimationView != null) {
                i = R.id.app_icon;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.app_icon);
                if (imageView != null) {
                    i = R.id.bg;
                    ImageView imageView2 = (ImageView) inflate.findViewById(R.id.bg);
                    if (imageView2 != null) {
                        // The root is cast only after the earlier lookups succeed. It is passed
                        // twice to the binding, once as root and once as a layout slot.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        i = R.id.preCons;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate.findViewById(R.id.preCons);
                        if (constraintLayout2 != null) {
                            i = R.id.txt;
                            TextView textView2 = (TextView) inflate.findViewById(R.id.txt);
                            if (textView2 != null) {
                                i = R.id.videoViewExo;
                                StyledPlayerView styledPlayerView = (StyledPlayerView) inflate.findViewById(R.id.videoViewExo);
                                if (styledPlayerView != null) {
                                    this.binding = new ActivitySplashBinding(constraintLayout, textView, lottieAnimationView, imageView, imageView2, constraintLayout, constraintLayout2, textView2, styledPlayerView);
                                    setContentView((ConstraintLayout) getBinding().root);
                                    // The builder is fully configured with pending-purchase
                                    // support and a PurchaseUpdateHandler listener before build().
                                    // The built client is then handed to BillingSetupListener
                                    // together with this activity for the connection result.
                                    BillingClient.Builder newBuilder = BillingClient.newBuilder(this);
                                    newBuilder.enablePendingPurchases();
                                    newBuilder.setListener(new PurchaseUpdateHandler());
                                    BillingClient client = newBuilder.build();
                                    client.startConnection(new BillingSetupListener(client, this));
                                    // Runs on the activity's lifecycle scope, so this coroutine is
                                    // cancelled when the activity is destroyed. Its Job is not
                                    // stored.
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashSetupCoroutine2(this, null));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. It resolves the ID in i to its resource name
        // for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Polls up to 10 times for a loaded interstitial before continuing without it.
    public final void tryShowInterstitial() {
        // This read is used only for the log line. The limit check below reads the field again.
        int i = this.adCheckCount;
        InterstitialAdManager manager = InterstitialAdManager.instance;
        Log.d("Ads", "count: " + i + ", interstitial: " + (InterstitialAdManager.interstitialAd != null));
        int i2 = this.adCheckCount;
        Handler handler = this.handler;
        // Example: on the call where the count is 9, it becomes 10 and, if no ad is loaded, the
        // poll is posted again. On the next call 10 < 10 fails, so startMainFlow runs. That gives
        // at most 10 reposts, about 10 s of waiting.
        if (i2 < 10) {
            this.adCheckCount = i2 + 1;
            if (InterstitialAdManager.interstitialAd != null) {
                // Nothing is posted again on this branch, so polling stops. Control continues
                // through the LanguageRedirectAction callback given to showIfReady.
                manager.showIfReady(this, new LanguageRedirectAction(this, 0));
                handler.removeCallbacks(new SplashTask(this, 1));
            } else {
                handler.removeCallbacks(new SplashTask(this, 2));
                // Retries after 1000 ms with the shared runnable.
                handler.postDelayed(this.proceedRunnable, 1000L);
            }
        } else {
            handler.removeCallbacks(new SplashTask(this, 3));
            startMainFlow();
        }
    }

    public final void startMainFlow() {
        Log.d("TAG", "firstFun: ");
        // Writes a static field shared with InterstitialAdManager before the main flow starts.
        InterstitialAdManager.showCount = 3;
        // Any exception from analytics is swallowed, so a logging failure cannot stop the setup
        // coroutine below from launching.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("SplashEvent", bundle);
        } catch (Exception unused) {
        }
        // The Job is stored so that onDestroy can cancel it explicitly.
        this.coroutineJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashSetupCoroutine(this, null));
    }

    /**
     * Throws until onCreate has assigned binding, so it must not be called before that.
     */
    public final ActivitySplashBinding getBinding() {
        ActivitySplashBinding splashBinding = this.binding;
        if (splashBinding != null) {
            return splashBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "newBase");
        String language = new SharedPreferencesUtils(context).getSelectedLangCode();
        if (language != null) {
            super.attachBaseContext(SharedPreferencesUtils.setLocale(context, language));
        } else {
            super.attachBaseContext(context);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes a poll still waiting on the handler, so tryShowInterstitial does not run after
        // the activity is destroyed.
        this.handler.removeCallbacks(this.proceedRunnable);
        Job job = this.coroutineJob;
        if (job != null) {
            job.cancel(null);
        }
    }
}
