package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The purchases-updated listener of the BillingClients that only query purchases (the splash check
 * and the restore check). No purchase flow is launched on those clients, so there is nothing for it
 * to do.
 */
public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }
}
