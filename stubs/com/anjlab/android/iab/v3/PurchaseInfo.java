// Stand-in for com.anjlab.android.iab.v3.PurchaseInfo (anjlab android-inapp-billing-v3, not served).
// A purchase as the store reports it; the stand-in never hands one out (always unpaid).
package com.anjlab.android.iab.v3;

import org.json.JSONObject;

import java.util.Date;

public class PurchaseInfo {
    public final String responseData;
    public final String signature;
    public final PurchaseData purchaseData;

    public PurchaseInfo(String responseData, String signature) {
        this.responseData = responseData;
        this.signature = signature;
        this.purchaseData = parse(responseData);
    }

    private static PurchaseData parse(String responseData) {
        try {
            JSONObject json = new JSONObject(responseData);
            PurchaseData data = new PurchaseData();
            data.orderId = json.optString("orderId");
            data.packageName = json.optString("packageName");
            data.productId = json.optString("productId");
            data.purchaseTime = new Date(json.optLong("purchaseTime", 0));
            int state = json.optInt("purchaseState", 1);
            data.purchaseState = PurchaseState.values()[Math.max(0, Math.min(3, state))];
            data.developerPayload = json.optString("developerPayload");
            data.purchaseToken = json.getString("purchaseToken");
            data.autoRenewing = json.optBoolean("autoRenewing");
            return data;
        } catch (Exception e) {
            return null;
        }
    }
}
