package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AppOpenAdManager;
import app.ads.BannerAdHelper;
import app.ads.InterstitialAdManager;
import app.state.AppScope;
import kotlin.Unit;

/** N12: with no ad filled each caller's follow-up runs; for a paid user nothing loads. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {

    @After
    public void clearPremium() {
        AppScope.isPremium = false;
    }

    @Before
    public void resetFlags() {
        AppScope.isPremium = false;
        InterstitialAdManager.interstitialAd = null;
        InterstitialAdManager.isFetching = false;
        InterstitialAdManager.isLoading = false;
        InterstitialAdManager.forceShow = false;
        InterstitialAdManager.skipNextLoad = false;
        InterstitialAdManager.showCount = 0;
        BannerAdHelper.bannerCount = 1;
        App.initialized = false;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void noAdFillsAndEachFollowUpRuns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // interstitial: the follow-up runs at once; a load is started and ends unfilled
        AtomicInteger followUps = new AtomicInteger();
        for (int i = 0; i < 4; i++) {
            InterstitialAdManager.instance.showIfReady(activity, () -> {
                followUps.incrementAndGet();
                return Unit.INSTANCE;
            });
            idle(500);
        }
        assertEquals(4, followUps.get());
        assertNull(InterstitialAdManager.interstitialAd);
        assertFalse(InterstitialAdManager.isFetching);

        // banner: a view is requested and its callback hears that it did not load
        List<Object[]> results = new ArrayList<>();
        BannerAdHelper.loadBannerAd(activity, activity, false, false, 250, null, (view, canShow, loaded) -> {
            results.add(new Object[] {view, canShow, loaded});
            return Unit.INSTANCE;
        });
        idle(1000);
        assertFalse(results.isEmpty());
        Object[] first = results.get(0);
        assertTrue(first[0] instanceof AdView);
        assertEquals(Boolean.FALSE, first[2]);
    }

    @Test
    public void forAPaidUserNothingLoads() {
        AppScope.isPremium = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AtomicInteger followUps = new AtomicInteger();
        InterstitialAdManager.instance.showIfReady(activity, () -> {
            followUps.incrementAndGet();
            return Unit.INSTANCE;
        });
        assertEquals(1, followUps.get());
        assertFalse(InterstitialAdManager.isFetching);

        List<Object[]> results = new ArrayList<>();
        BannerAdHelper.loadBannerAd(activity, activity, false, false, 250, null, (view, canShow, loaded) -> {
            results.add(new Object[] {view, canShow, loaded});
            return Unit.INSTANCE;
        });
        idle(1000);
        assertEquals(1, results.size());
        // no banner view was made
        assertNull(results.get(0)[0]);
        assertNotNull(results.get(0)[1]);
    }

    /** An app-open ad the test holds, recording where it was shown. */
    static final class HeldAppOpenAd extends AppOpenAd {
        final List<Activity> shownOver = new ArrayList<>();
        FullScreenContentCallback callback;

        @Override public String getAdUnitId() { return ""; }
        @Override public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void setImmersiveMode(boolean immersiveModeEnabled) { }
        @Override public ResponseInfo getResponseInfo() { return null; }
        @Override public void show(Activity activity) { shownOver.add(activity); }
    }

    @Test
    public void appOpenAdOnReturnToTheForeground() {
        AppOpenAdManager manager = new AppOpenAdManager(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.currentActivity = activity;

        // no ad held: the foreground start fetches one, which comes back unfilled
        manager.onStart();
        idle(1000);
        assertNull(manager.appOpenAd);

        // an ad held: the next foreground start shows it over the current activity
        HeldAppOpenAd ad = new HeldAppOpenAd();
        manager.appOpenAd = ad;
        manager.onStart();
        idle(1000);
        assertEquals(1, ad.shownOver.size());
        assertTrue(ad.shownOver.get(0) == activity);

        // a paid user sees none
        AppScope.isPremium = true;
        HeldAppOpenAd paidAd = new HeldAppOpenAd();
        manager.appOpenAd = paidAd;
        manager.onStart();
        idle(1000);
        assertTrue(paidAd.shownOver.isEmpty());
    }

    /** An interstitial the test holds: showing it reports the dismissal at once. */
    static final class HeldInterstitial extends InterstitialAd {
        final List<Activity> shownOver = new ArrayList<>();
        FullScreenContentCallback callback;

        @Override public String getAdUnitId() { return ""; }
        @Override public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void setImmersiveMode(boolean immersiveModeEnabled) { }
        @Override public ResponseInfo getResponseInfo() { return null; }
        @Override public void show(Activity activity) {
            shownOver.add(activity);
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Test
    public void aHeldInterstitialShowsOnEveryFourthRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeldInterstitial ad = new HeldInterstitial();
        InterstitialAdManager.interstitialAd = ad;
        AtomicInteger followUps = new AtomicInteger();
        for (int i = 1; i <= 3; i++) {
            InterstitialAdManager.instance.showIfReady(activity, () -> {
                followUps.incrementAndGet();
                return Unit.INSTANCE;
            });
            idle(50);
            // the first three requests go straight on to their follow-ups
            assertEquals(i, followUps.get());
            assertTrue(ad.shownOver.isEmpty());
        }
        InterstitialAdManager.instance.showIfReady(activity, () -> {
            followUps.incrementAndGet();
            return Unit.INSTANCE;
        });
        // the fourth shows the ad first; its follow-up runs when the ad is dismissed
        assertEquals(3, followUps.get());
        idle(50);
        assertEquals(1, ad.shownOver.size());
        assertEquals(4, followUps.get());
        assertNull(InterstitialAdManager.interstitialAd);
        assertFalse(App.initialized);
    }
}
