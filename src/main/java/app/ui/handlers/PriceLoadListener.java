package app.ui.handlers;

import android.util.Log;

import billing.SkuInfo;
import billing.SkuQueryListener;
import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;

import java.util.List;

public final class PriceLoadListener implements SkuQueryListener {
    public final InAppPerchesActivity activity;

    public PriceLoadListener(InAppPerchesActivity inAppPerchesActivity) {
        this.activity = inAppPerchesActivity;
    }

    @Override
    public final void onDetailsLoaded(List list) {
        // This first result is only logged; the price shown comes from the subscription query
        // below.
        if (!list.isEmpty()) {
            try {
                Log.d("price_det", "onSkuDetailsResponse: " + ((SkuInfo) list.get(0)).priceText);
            } catch (ArrayIndexOutOfBoundsException unused) {
            }
        }
        // Runs even for an empty list, chaining the subscription query that fills the price text.
        this.activity.billingManager.loadSubscriptionDetails(new SkuPriceListener(this));
    }

    /**
     * A failure here means the subscription query never starts.
     */
    @Override
    public final void onDetailsFailed(String str) {
    }
}
