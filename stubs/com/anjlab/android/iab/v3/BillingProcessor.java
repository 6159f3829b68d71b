// Stand-in for com.anjlab.android.iab.v3.BillingProcessor (anjlab android-inapp-billing-v3, not
// served here). Answers "unpaid": initialization completes (onBillingInitialized posted to the main
// looper); the store has no products: listing queries answer an empty list; subscribe starts no
// flow (returns false) and reports onBillingError(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE).
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BillingProcessor {
    /** The library's Constants.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE. */
    private static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBillingHandler eventHandler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.eventHandler = handler;
        initialize();
    }

    public void initialize() {
        handler.post(() -> {
            if (eventHandler != null) eventHandler.onBillingInitialized();
        });
    }

    public void release() {
        eventHandler = null;
    }

    public boolean subscribe(Activity activity, String productId) {
        handler.post(() -> {
            if (eventHandler != null) eventHandler.onBillingError(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
        });
        return false;
    }

    public void getSubscriptionListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        handler.post(() -> {
            if (listener != null) listener.onSkuDetailsResponse(Collections.<SkuDetails>emptyList());
        });
    }
}
