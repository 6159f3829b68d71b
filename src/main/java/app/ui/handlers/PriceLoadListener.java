/*
 * Reacts to a product-details reply from the billing processor. It logs the first item's price
 * text when the list is non-empty, then always requests the monthly subscription's listing
 * details. Those details go to a SkuPriceListener, which fills the price label.
 */
package app.ui.handlers;

import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;

import java.util.List;

public final class PriceLoadListener implements BillingProcessor.ISkuDetailsResponseListener {
    public final InAppPerchesActivity activity;

    public PriceLoadListener(InAppPerchesActivity inAppPerchesActivity) {
        this.activity = inAppPerchesActivity;
    }

    @Override
    public final void onSkuDetailsResponse(List<SkuDetails> list) {
        if (!list.isEmpty()) {
            try {
                Log.d("price_det", "onSkuDetailsResponse: " + list.get(0).priceText);
            } catch (ArrayIndexOutOfBoundsException unused) {
            }
        }
        // This second query, not the first reply, is what sets the price label; it runs even when
        // the list above was empty.
        this.activity.billingManager.getSubscriptionListingDetailsAsync("monthly_12.99", new SkuPriceListener(this));
    }

    /**
     * Empty, so a failed lookup neither logs nor starts the subscription query.
     */
    @Override
    public final void onSkuDetailsError(String str) {
    }
}
