/*
 * Shows the monthly subscription price on the purchase screen. It builds a label from the first
 * details entry's price text placed between two localized strings, then logs the price.
 */
package app.ui.handlers;

import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.ixvanor.whatstatus.R;

import java.util.List;

public final class SkuPriceListener implements BillingProcessor.ISkuDetailsResponseListener {
    public final PriceLoadListener owner;

    public SkuPriceListener(PriceLoadListener priceLoadListener) {
        this.owner = priceLoadListener;
    }

    @Override
    public final void onSkuDetailsResponse(List<SkuDetails> list) {
        PriceLoadListener priceLoadListener = this.owner;
        // An empty list leaves the label untouched, and only the first entry is read even when
        // more are returned.
        if (!list.isEmpty()) {
            try {
                String str = list.get(0).priceText;
                // Parts are joined with single spaces. If the resources read "Just" and "per
                // month" and the price text is 9.99, the label becomes "Just 9.99 per month".
                priceLoadListener.activity.monthPrice.setText(priceLoadListener.activity.getString(R.string.just) + " " + str + " " + priceLoadListener.activity.getString(R.string.per_month));
                StringBuilder sb = new StringBuilder("onSkuDetailsResponse: ");
                sb.append(str);
                Log.d("price_det", sb.toString());
            } catch (ArrayIndexOutOfBoundsException unused) {
            }
        }
    }

    @Override
    public final void onSkuDetailsError(String str) {
    }
}
