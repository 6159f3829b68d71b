// Stand-in for com.anjlab.android.iab.v3.PurchaseState (anjlab android-inapp-billing-v3, not served).
package com.anjlab.android.iab.v3;

public enum PurchaseState {
    PurchasedSuccessfully, Canceled, Refunded, SubscriptionExpired
}
