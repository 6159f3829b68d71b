package app.ui.handlers;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.ixvanor.whatstatus.Activities.SplashActivity;

import callbacks.FormErrorRelay;
import common.Checks;
import common.ConsentUpdateFailureListener;
import common.ConsentUpdateSuccessListener;
import consent.ConsentComponents;
import consent.ConsentError;
import consent.ConsentFormPresenter;
import consent.ConsentInformation;
import consent.FormLoader;
import consent.FormShower;
import consent.FormSource;
import consent.LazyProvider;
import consent.ThreadChecks;
import globals.AppScope;
import premium.AppState;

import java.util.Collection;
import java.util.List;

/**
 * One object serves three splash-screen callbacks: consent-info update success, consent-info
 * update failure, and the purchase query result.
 */
public final class BillingCallbacks implements ConsentUpdateSuccessListener, ConsentUpdateFailureListener, PurchasesResponseListener {
    public final SplashActivity splashActivity;

    public BillingCallbacks(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Even when the consent info cannot be updated, the splash still moves on to the interstitial
     * attempt.
     */
    @Override
    public final void onConsentUpdateFailure() {
        int i = SplashActivity.INITIAL_VALUE;
        SplashActivity splashActivity = this.splashActivity;
        Checks.checkParameterNotNull("this$0", splashActivity);
        splashActivity.tryShowInterstitial();
        Log.d("TAG", "requestConsonetForm:n ");
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult1, List list) {
        SplashActivity splashActivity = this.splashActivity;
        Checks.checkParameterNotNull("this$0", splashActivity);
        Checks.checkParameterNotNull("billingResult1", billingResult1);
        Checks.checkParameterNotNull("list", list);
        // Code 0 is BillingResponseCode.OK. On any other code nothing is written, and the earlier
        // premium state stays.
        if (billingResult1.a == 0) {
            Log.d("testOffer", list.size() + " size");
            boolean premium;
            StringBuilder sb;
            // Any non-empty purchase list counts as premium, whatever it contains, and an empty
            // list clears premium. The "InAppPurchased" preference, AppScope.isPremium and
            // AppState are all set to the same value and must stay in step.
            if (!((Collection) list).isEmpty()) {
                SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("InAppPurchased", 0);
                Checks.checkExpressionNotNull("getSharedPreferences(\"In\u2026Purchased\", MODE_PRIVATE)", sharedPreferences);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                Checks.checkExpressionNotNull("getSharedPreferences(\"In\u2026Purchased\", MODE_PRIVATE)",
                        splashActivity.getSharedPreferences("InAppPurchased", 0));
                int i3 = SplashActivity.INITIAL_VALUE;
                edit.putBoolean("isPremiumPurchase", true);
                // apply() writes in the background. The in-memory flags set next are what the rest
                // of this run reads.
                edit.apply();
                AppScope.isPremium = true;
                Checks.checkNotNull(splashActivity.adHelper);
                AppState.setPremium(true);
                ((TextView) splashActivity.getBinding().adLoadingText).setVisibility(8);
                splashActivity.runOnUiThread(new PremiumUiTask(0));
                Checks.checkNotNull(splashActivity.adHelper);
                premium = AppState.isPremium();
                // Both branches log this same prefix with the flag appended. A premium user logs
                // "onBillingSetupFinished: falsetrue".
                sb = new StringBuilder("onBillingSetupFinished: false");
            } else {
                SharedPreferences sharedPreferences = splashActivity.getSharedPreferences("InAppPurchased", 0);
                Checks.checkExpressionNotNull("getSharedPreferences(\n  \u2026                        )", sharedPreferences);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                Checks.checkExpressionNotNull("getSharedPreferences(\"In\u2026Purchased\", MODE_PRIVATE)",
                        splashActivity.getSharedPreferences("InAppPurchased", 0));
                int i2 = SplashActivity.INITIAL_VALUE;
                edit.putBoolean("isPremiumPurchase", false);
                edit.apply();
                AppScope.isPremium = false;
                Checks.checkNotNull(splashActivity.adHelper);
                AppState.setPremium(false);
                splashActivity.runOnUiThread(new PremiumUiTask(1));
                Checks.checkNotNull(splashActivity.adHelper);
                premium = AppState.isPremium();
                sb = new StringBuilder("onBillingSetupFinished: false");
            }
            Log.d("TAG", sb.append(premium).toString());
        }
    }

    /**
     * If ads can already be requested, the dismiss handler runs at once with no error. Otherwise
     * the consent form is loaded and shown, and any failure is routed to the same handler through
     * the relay.
     */
    @Override
    public final void onConsentUpdateSuccess() {
        int i = SplashActivity.INITIAL_VALUE;
        SplashActivity splashActivity = this.splashActivity;
        Checks.checkParameterNotNull("this$0", splashActivity);
        ConsentCallback consentCallback = new ConsentCallback(splashActivity);
        if (((ConsentInformation) ((LazyProvider) ConsentComponents.get(splashActivity).consentInformationProvider).get()).canRequestAds()) {
            consentCallback.onDismissed(null);
        } else {
            FormLoader formLoader = (FormLoader) ((LazyProvider) ConsentComponents.get(splashActivity).formLoaderProvider).get();
            // Form loading and showing both assert that they run on the main thread.
            ThreadChecks.assertMainThread();
            ConsentFormPresenter presenter = new ConsentFormPresenter(splashActivity, consentCallback);
            FormErrorRelay errorRelay = new FormErrorRelay(27, consentCallback);
            formLoader.getClass();
            ThreadChecks.assertMainThread();
            FormSource formSource = (FormSource) formLoader.formSource.get();
            // With no form source, error code 3 goes through the relay that wraps consentCallback,
            // so the splash flow is not left waiting.
            if (formSource == null) {
                errorRelay.onFormError(new ConsentError("No available form can be built.", 3).toFormError());
            } else {
                ConsentFormPresenter loadedPresenter = (ConsentFormPresenter) formLoader.formProvider.get();
                // The loaded presenter must receive the source before it is shown.
                loadedPresenter.formSource = formSource;
                ((FormShower) ((LazyProvider) loadedPresenter.components().formShowerProvider).get()).show(presenter, errorRelay);
            }
        }
    }
}
