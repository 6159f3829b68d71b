package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.ixvanor.whatstatus.Activities.LanguageActivity;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.SplashActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.state.AppScope;
import app.ui.handlers.BillingCallbacks;

/** App, then the splash (subscription check, consent, interstitial poll) routes to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Before
    public void resetFlags() throws Exception {
        ProcessState.reset();
    }

    /** Runs the splash for the given seconds of the app's clock and returns the first screen it starts. */
    private static Intent nextScreen(Application app, int seconds) {
        for (int s = 0; s < seconds; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void noAdNoPurchaseEndsAtTheLanguageScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();

        // the splash polls ten times, a second apart, for its interstitial
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(app).getNextStartedActivity());
        // none filled: the interstitial follow-up opens the language screen (first start: no extra)
        Intent next = nextScreen(app, 2);
        assertNotNull("the splash opened no screen", next);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("whatsAppStatus"));
        assertFalse(AppScope.isPremium);
    }

    @Test
    public void aPurchaseSeenByTheSubscriptionCheckEndsAtTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the subscription query answers with one purchase (made here by the test)
        Purchase purchase = new Purchase(
                "{\"orderId\":\"test-1\",\"productId\":\"monthly_12.99\",\"purchaseState\":1,\"purchaseToken\":\"t\"}",
                "signature");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        new BillingCallbacks(splash).onQueryPurchasesResponse(ok, Collections.singletonList(purchase));
        assertTrue(AppScope.isPremium);
        assertTrue(app.getSharedPreferences("InAppPurchased", 0).getBoolean("isPremiumPurchase", false));

        // after the ten polls and splashDelay's four seconds, the main screen replaces the splash
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent next = nextScreen(app, 2);
        assertNotNull("the splash opened no screen", next);
        assertEquals(MainLayoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
