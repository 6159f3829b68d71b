// Stand-in for com.anjlab.android.iab.v3.SkuDetails (anjlab android-inapp-billing-v3, not served).
// Product details with the price text the app reads; the stand-in BillingProcessor never returns
// any (its store has no products).
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public String priceText;
}
