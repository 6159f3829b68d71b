// Stand-in for com.anjlab.android.iab.v3.PurchaseInfo (anjlab android-inapp-billing-v3, not served).
// A purchase as the store reports it; the app names it only as the type of onProductPurchased, and
// the stand-in never hands one out (always unpaid).
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
}
