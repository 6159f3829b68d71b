package app.ui.handlers;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import queries.PurchaseQueryCallback;

public final class BillingConnectionListener implements BillingClientStateListener {
    public final InAppPerchesActivity activity;
    public final BillingClient client;

    public BillingConnectionListener(InAppPerchesActivity inAppPerchesActivity, BillingClient billingClient) {
        this.activity = inAppPerchesActivity;
        this.client = billingClient;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Purchases are queried only when the response code is OK (0). With any other value no
        // RestoreCheckTask runs, so no toast appears and isRestoring stays set.
        if (billingResult.getResponseCode() == 0) {
            // Passes this listener so the callback can reach the activity.
            this.client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new PurchaseQueryCallback(2, this));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // A disconnect is only logged; there is no reconnect and no retry.
        Log.d("Error", "ServiceDisconnected");
    }
}
