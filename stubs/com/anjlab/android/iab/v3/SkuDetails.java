// Stand-in for com.anjlab.android.iab.v3.SkuDetails (anjlab android-inapp-billing-v3, not served).
// Product details parsed from the store's JSON; the stand-in BillingProcessor never returns any
// (its store has no products).
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String productId;
    public final String title;
    public final String description;
    public final boolean isSubscription;
    public final String currency;
    public final Double priceValue;
    public final String subscriptionPeriod;
    public final String subscriptionFreeTrialPeriod;
    public final boolean haveTrialPeriod;
    public final long priceLong;
    public final String priceText;
    public final String responseData;

    public SkuDetails(JSONObject source) throws JSONException {
        String responseType = source.optString("type");
        if (responseType == null || responseType.isEmpty()) responseType = Constants.PRODUCT_TYPE_MANAGED;
        productId = source.optString("productId");
        title = source.optString("title");
        description = source.optString("description");
        isSubscription = responseType.equalsIgnoreCase(Constants.PRODUCT_TYPE_SUBSCRIPTION);
        currency = source.optString("price_currency_code");
        priceLong = source.optLong("price_amount_micros");
        priceValue = priceLong / 1000000d;
        priceText = source.optString("price");
        subscriptionPeriod = source.optString("subscriptionPeriod");
        subscriptionFreeTrialPeriod = source.optString("freeTrialPeriod");
        haveTrialPeriod = !subscriptionFreeTrialPeriod.isEmpty();
        responseData = source.toString();
    }

    @Override
    public String toString() {
        return String.format("%s: %s(%s) %f in %s (%s)", productId, title, description, priceValue, currency, priceText);
    }
}
