package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixvanor.whatstatus.Activities.LanguageActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import app.state.AppScope;
import kotlin.Unit;

/** Ads through the stand-in: banners and app-open ads; no ad fills, each caller goes on; a paid user gets none. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    @Before
    public void resetFlags() throws Exception {
        ProcessState.reset();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** An app-open ad the test holds (none ever fills), recording where it was shown. */
    static final class HeldAppOpenAd extends AppOpenAd {
        final List<Activity> shownOver = new ArrayList<>();
        FullScreenContentCallback callback;

        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void show(Activity activity) { shownOver.add(activity); }
    }

    /**
     * Sends the app to the background and back as ProcessLifecycleOwner reports it (its activity counters are
     * process-wide and outlive each test's application here, so the test moves its lifecycle itself).
     */
    private static void leaveAndReturn() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        idle(1000);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle(1000);
    }

    @Test
    public void noAdFillsAndEachCallerGoesOn() {
        // a manager as App.onCreate builds it, observing ProcessLifecycleOwner
        AppOpenAdManager manager = new AppOpenAdManager(RuntimeEnvironment.getApplication());
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        // the language screen's banner: requested online, unfilled, and its follow-up still places the view
        assertEquals(View.VISIBLE, activity.binding.bannerLayout.getVisibility());
        idle(500);
        FrameLayout frame = activity.binding.frameLayout;
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof AdView);

        // back in the foreground with no ad held: one is fetched and comes back unfilled
        leaveAndReturn();
        assertNull(manager.appOpenAd);
        // with an ad held, the next return to the foreground shows it over the current screen
        HeldAppOpenAd ad = new HeldAppOpenAd();
        manager.appOpenAd = ad;
        leaveAndReturn();
        assertEquals(1, ad.shownOver.size());
        assertTrue(ad.shownOver.get(0) == activity);
    }

    /** An interstitial the test holds: showing it reports the dismissal at once. */
    static final class HeldInterstitial extends InterstitialAd {
        final List<Activity> shownOver = new ArrayList<>();
        FullScreenContentCallback callback;

        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void show(Activity activity) {
            shownOver.add(activity);
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    private static void request(Activity activity, AtomicInteger followUps) {
        InterstitialAdManager.instance.showIfReady(activity, () -> {
            followUps.incrementAndGet();
            return Unit.INSTANCE;
        });
    }

    @Test
    public void aHeldInterstitialShowsOnEveryFourthRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeldInterstitial ad = new HeldInterstitial();
        InterstitialAdManager.interstitialAd = ad;
        AtomicInteger followUps = new AtomicInteger();
        for (int i = 1; i <= 3; i++) {
            request(activity, followUps);
            idle(50);
            // the first three requests go straight on to their follow-ups
            assertEquals(i, followUps.get());
            assertTrue(ad.shownOver.isEmpty());
        }
        request(activity, followUps);
        // the fourth shows the ad first; its follow-up runs when the ad is dismissed
        assertEquals(3, followUps.get());
        idle(50);
        assertEquals(1, ad.shownOver.size());
        assertEquals(4, followUps.get());
        assertNull(InterstitialAdManager.interstitialAd);
        assertTrue(!App.initialized);
    }

    /** An interstitial the test holds that fails to show, as an expired one does. */
    static final class FailingInterstitial extends InterstitialAd {
        FullScreenContentCallback callback;

        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void show(Activity activity) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "expired", "com.google.android.gms.ads"));
        }
    }

    @Test
    public void anInterstitialThatFailsToShowStillGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdManager.interstitialAd = new FailingInterstitial();
        AtomicInteger followUps = new AtomicInteger();
        for (int i = 0; i < 4; i++) {
            request(activity, followUps);
            idle(50);
        }
        // the fourth request's follow-up runs although the ad never showed, and the dead ad is dropped
        assertEquals(4, followUps.get());
        assertNull(InterstitialAdManager.interstitialAd);
    }

    @Test
    public void forAPaidUserNothingLoadsOrShows() {
        AppScope.isPremium = true;
        AppOpenAdManager manager = new AppOpenAdManager(RuntimeEnvironment.getApplication());
        HeldAppOpenAd appOpen = new HeldAppOpenAd();
        manager.appOpenAd = appOpen;
        HeldInterstitial interstitial = new HeldInterstitial();
        InterstitialAdManager.interstitialAd = interstitial;

        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        idle(500);
        assertEquals(View.GONE, activity.binding.bannerLayout.getVisibility());
        assertEquals(0, activity.binding.frameLayout.getChildCount());

        // four requests: each goes straight on, the held interstitial is never shown
        AtomicInteger followUps = new AtomicInteger();
        for (int i = 0; i < 4; i++) {
            request(activity, followUps);
        }
        idle(50);
        assertEquals(4, followUps.get());
        assertTrue(interstitial.shownOver.isEmpty());

        leaveAndReturn();
        assertTrue(appOpen.shownOver.isEmpty());
    }
}
