/*
 * Opens the subscription screen and presses its controls in turn, reading the intents it starts
 * and the static AppScope flags. The restore answer is delivered by hand: a PurchaseQueryCallback
 * tied to a BillingConnectionListener for this activity receives an OK result with an empty
 * purchase list, as the billing library reports when nothing was bought. The close button is
 * pressed last because it finishes the activity.
 */
package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.state.AppScope;
import app.ui.handlers.BillingConnectionListener;
import queries.PurchaseQueryCallback;

/** Privacy link, subscribe refused by the billing stand-in, restore with no purchase, manage, close. */
@RunWith(RobolectricTestRunner.class)
public class PaywallJobTest {

    @Test
    public void paywallActionsLeaveTheUserUnpaid() {
        InAppPerchesActivity activity = Robolectric.buildActivity(InAppPerchesActivity.class).setup().get();
        // Runs tasks posted during setup before any click is made.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.termsToUse).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://privacy.example/", privacy.getDataString());

        // subscribe: the billing stand-in refuses, nothing is unlocked and the screen stays
        activity.findViewById(R.id.continueCons).performClick();
        // Even after the looper runs, the premium flag stays false and the screen has not
        // finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppScope.isPremium);
        assertFalse(activity.isFinishing());

        // restore: the store answers with no purchase; the user is told so and stays unpaid
        activity.findViewById(R.id.Restore).performClick();
        // Restore raises isRestoring before any answer arrives; the purchase callback has to clear
        // it again.
        assertTrue(AppScope.isRestoring);
        // Response code 0 is the billing library's OK, so the empty list means no purchases rather
        // than an error.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        new PurchaseQueryCallback(2, new BillingConnectionListener(activity, null))
                .onQueryPurchasesResponse(ok, Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.not_any_sub), ShadowToast.getTextOfLatestToast());
        assertFalse(AppScope.isRestoring);
        assertFalse(AppScope.isPremium);

        activity.findViewById(R.id.manageSubns).performClick();
        Intent manage = shadowOf(activity).getNextStartedActivity();
        // Only the prefix of the subscriptions page address is checked, so any query part may
        // vary.
        assertTrue(manage.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));

        // close on the first run goes on to the onboarding
        activity.findViewById(R.id.crossPro).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity2.class.getName(), next.getComponent().getClassName());
        // Finishing follows the start of the next screen, so the close path is checked on both
        // counts.
        assertTrue(activity.isFinishing());
    }
}
