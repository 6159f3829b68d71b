// Stand-in for com.anjlab.android.iab.v3.PurchaseData (anjlab android-inapp-billing-v3, not served).
// The parsed purchase record; the stand-in never has one (always unpaid).
package com.anjlab.android.iab.v3;

import java.util.Date;

public class PurchaseData {
    public String orderId;
    public String packageName;
    public String productId;
    public Date purchaseTime;
    public PurchaseState purchaseState;
    public String developerPayload;
    public String purchaseToken;
    public boolean autoRenewing;
}
