package queries;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.state.AppScope;
import app.ui.handlers.BillingConnectionListener;
import app.ui.handlers.RestoreCheckTask;

/**
 * Result of the purchase screen's subscription query (kind 2, the only kind its caller creates).
 * An active subscription is stored as premium, the way the splash check stores it; RestoreCheckTask
 * then reports the result on the UI thread (0: restored, 1: no subscription).
 */
public final class PurchaseQueryCallback implements PurchasesResponseListener {
    public final int kind;
    public final BillingConnectionListener listener;

    public PurchaseQueryCallback(int kind, BillingConnectionListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        if (!list.isEmpty()) {
            listener.activity.getSharedPreferences("InAppPurchased", 0).edit().putBoolean("isPremiumPurchase", true).apply();
            AppScope.isPremium = true;
            listener.activity.runOnUiThread(new RestoreCheckTask(listener, 0));
        } else {
            listener.activity.runOnUiThread(new RestoreCheckTask(listener, 1));
        }
    }
}
