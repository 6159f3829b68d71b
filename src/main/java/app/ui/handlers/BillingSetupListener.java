/*
 * Reacts to the billing client's connection result for the splash screen. Once setup succeeds, it
 * asks the client for the user's subscription purchases and routes the asynchronous answer to a
 * BillingCallbacks bound to the same activity. A lost connection is only logged.
 */
package app.ui.handlers;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixvanor.whatstatus.Activities.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements BillingClientStateListener {
    public final BillingClient billingClient;
    public final SplashActivity activity;
    public BillingSetupListener(BillingClient billingClient, SplashActivity splashActivity) {
        this.billingClient = billingClient;
        this.activity = splashActivity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 means the setup succeeded
        if (billingResult.getResponseCode() == 0) {
            QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
            // "subs" limits the query to subscription products, so one-time purchases are not
            // returned by this query.
            builder.setProductType("subs");
            QueryPurchasesParams queryPurchasesParams = builder.build();
            BillingCallbacks billingCallbacks = new BillingCallbacks(this.activity);
            BillingClient billingClient2 = this.billingClient;
            billingClient2.queryPurchasesAsync(queryPurchasesParams, billingCallbacks);
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Log.d("Error", "ServiceDisconnected");
    }
}
