/*
 * Ends the consent step of the splash screen. Whether the form was dismissed normally or with an
 * error, it calls tryShowInterstitial on the splash activity.
 */
package app.ui.handlers;

import android.util.Log;

import com.ixvanor.whatstatus.Activities.SplashActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity splashActivity;

    public ConsentCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        int i = SplashActivity.INITIAL_VALUE;
        SplashActivity splashActivity = this.splashActivity;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Log.d("TAG", "requestConsonetForm: ");
        // A form error is only logged; it does not stop the flow.
        if (formError != null) {
            Log.d("TAG", "requestConsonetForm: 2");
        }
        ConsentInformation consentInformation = splashActivity.consentInformation;
        // consentInformation must be set on the activity before this callback runs; otherwise this
        // throws.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        // Because && short-circuits, getAndSet runs only when ads can be requested. In that case
        // started becomes true as a side effect.
        if (consentInformation.canRequestAds() && splashActivity.started.getAndSet(true)) {
            Log.d("TAG", "requestConsonetForm: 3");
        }
        splashActivity.tryShowInterstitial();
    }
}
