// Stand-in for com.anjlab.android.iab.v3.BillingProcessor (anjlab android-inapp-billing-v3, not
// served here). Answers "unpaid": initialization completes (onBillingInitialized posted to the main
// looper); the store has no products and no purchases: owned lists are empty, isPurchased /
// isSubscribed false, purchase info null, listing queries answer an empty list, owned-purchase loads
// succeed with nothing; purchase/subscribe start no flow (return false) and report
// onBillingError(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE).
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingProcessor {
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

    public interface IPurchasesResponseListener {
        void onPurchasesSuccess();

        void onPurchasesError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBillingHandler eventHandler;
    private boolean connected;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this(context, licenseKey, null, handler);
    }

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this(context, licenseKey, merchantId, handler, true);
    }

    private BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler, boolean bindImmediately) {
        this.eventHandler = handler;
        if (bindImmediately) initialize();
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(context, licenseKey, null, handler, false);
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        return new BillingProcessor(context, licenseKey, merchantId, handler, false);
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public void initialize() {
        handler.post(() -> {
            connected = true;
            if (eventHandler != null) eventHandler.onBillingInitialized();
        });
    }

    public boolean isConnected() { return connected; }

    public void release() {
        connected = false;
        eventHandler = null;
    }

    public boolean isPurchased(String productId) { return false; }

    public boolean isSubscribed(String productId) { return false; }

    public List<String> listOwnedProducts() { return new ArrayList<>(); }

    public List<String> listOwnedSubscriptions() { return new ArrayList<>(); }

    public PurchaseInfo getPurchaseInfo(String productId) { return null; }

    public PurchaseInfo getSubscriptionPurchaseInfo(String productId) { return null; }

    public boolean isOneTimePurchaseSupported() { return true; }

    public boolean isSubscriptionUpdateSupported() { return true; }

    public void loadOwnedPurchasesFromGoogleAsync(final IPurchasesResponseListener listener) {
        handler.post(() -> {
            if (listener != null) listener.onPurchasesSuccess();
        });
    }

    public boolean purchase(Activity activity, String productId) {
        return unavailable(productId);
    }

    public boolean subscribe(Activity activity, String productId) {
        return unavailable(productId);
    }

    private boolean unavailable(String productId) {
        handler.post(() -> {
            if (eventHandler == null) return;
            if (productId == null || productId.isEmpty()) {
                eventHandler.onBillingError(Constants.BILLING_ERROR_PRODUCT_ID_NOT_SPECIFIED, null);
            } else {
                eventHandler.onBillingError(Constants.BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
            }
        });
        return false;
    }

    public void getPurchaseListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        noProducts(listener);
    }

    public void getPurchaseListingDetailsAsync(ArrayList<String> productIdList, ISkuDetailsResponseListener listener) {
        noProducts(listener);
    }

    public void getSubscriptionListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        noProducts(listener);
    }

    public void getSubscriptionsListingDetailsAsync(ArrayList<String> productIdList, ISkuDetailsResponseListener listener) {
        noProducts(listener);
    }

    private void noProducts(final ISkuDetailsResponseListener listener) {
        handler.post(() -> {
            if (listener != null) listener.onSkuDetailsResponse(Collections.<SkuDetails>emptyList());
        });
    }
}
