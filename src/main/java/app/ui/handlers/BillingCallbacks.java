/*
 * Handles the splash screen's consent and purchase callbacks. A consent info failure goes straight
 * to tryShowInterstitial. A success loads the consent form and passes its dismissal to
 * ConsentCallback, which also ends in tryShowInterstitial. The purchase query result sets the
 * premium flag in three places at once: the private "InAppPurchased" preferences,
 * AppScope.isPremium and AppState. All three must be changed together if either branch changes.
 */
package app.ui.handlers;

import android.view.View;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.ixvanor.whatstatus.Activities.SplashActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

import app.config.AppState;
import app.state.AppScope;

import java.util.Collection;
import java.util.List;

public final class BillingCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener, PurchasesResponseListener {
    public final SplashActivity splashActivity;

    public BillingCallbacks(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        int i = SplashActivity.INITIAL_VALUE;
        SplashActivity splashActivity = this.splashActivity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // No form is shown here, and the splash flow moves straight on to the interstitial step.
        splashActivity.tryShowInterstitial();
        Log.d("TAG", "requestConsonetForm:n ");
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult1, List list) {
        SplashActivity splashActivity = this.splashActivity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult1, "billingResult1");
        Intrinsics.checkNotNullParameter(list, "list");
        // Response code 0 is BillingResponseCode.OK. Any other code leaves every stored premium
        // flag unchanged.
        if (billingResult1.getResponseCode() == 0) {
            Log.d("testOffer", list.size() + " size");
            boolean premium;
            StringBuilder sb;
            // Any non-empty list counts as premium. The purchases themselves are not inspected, so
            // one returned purchase of any kind sets premium to true.
            if (!((Collection) list).isEmpty()) {
                SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("InAppPurchased", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(\"In\u2026Purchased\", MODE_PRIVATE)");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(splashActivity.getSharedPreferences("InAppPurchased", 0), "getSharedPreferences(\"In\u2026Purchased\", MODE_PRIVATE)");
                int i3 = SplashActivity.INITIAL_VALUE;
                edit.putBoolean("isPremiumPurchase", true);
                // apply writes the preference asynchronously, so the later AppState.isPremium read
                // depends on the in-memory flags set next, not on the file.
                edit.apply();
                AppScope.isPremium = true;
                Intrinsics.checkNotNull(splashActivity.adHelper);
                AppState.setPremium(true);
                ((TextView) splashActivity.getBinding().adLoadingText).setVisibility(View.GONE);
                splashActivity.runOnUiThread(new FlagResetTask(0));
                Intrinsics.checkNotNull(splashActivity.adHelper);
                premium = AppState.isPremium();
                sb = new StringBuilder("onBillingSetupFinished: false");
            } else {
                // An empty list means no purchase was returned, so the flag is written back as
                // false. This clears any true value stored by an earlier run.
                SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("InAppPurchased", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(\n  \u2026                        )");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(splashActivity.getSharedPreferences("InAppPurchased", 0), "getSharedPreferences(\"In\u2026Purchased\", MODE_PRIVATE)");
                int i2 = SplashActivity.INITIAL_VALUE;
                edit.putBoolean("isPremiumPurchase", false);
                edit.apply();
                AppScope.isPremium = false;
                Intrinsics.checkNotNull(splashActivity.adHelper);
                AppState.setPremium(false);
                splashActivity.runOnUiThread(new FlagResetTask(1));
                Intrinsics.checkNotNull(splashActivity.adHelper);
                premium = AppState.isPremium();
                sb = new StringBuilder("onBillingSetupFinished: false");
            }
            // Both branches log the premium value read back from AppState after it was set.
            Log.d("TAG", sb.append(premium).toString());
        }
    }

    /**
     * If no consent form is required, the dismiss handler runs at once with no error. Otherwise
     * the consent form is loaded and shown, and any failure is routed to the same handler.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        int i = SplashActivity.INITIAL_VALUE;
        SplashActivity splashActivity = this.splashActivity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        ConsentCallback consentCallback = new ConsentCallback(splashActivity);
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(splashActivity, consentCallback);
    }
}
