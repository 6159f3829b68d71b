package app.ui.handlers;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ixvanor.whatstatus.Activities.SplashActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ads.InterstitialAdManager;
import app.config.AppState;

/**
 * Splash set-up launched from SplashActivity.onCreate: it gives the activity its ads helper and its
 * consent information, asks for a consent-info update (BillingCallbacks hears the result and goes on
 * to the consent form, then to the interstitial poll) and starts loading the splash interstitial.
 */
public final class SplashSetupCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public SplashSetupCoroutine2(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashSetupCoroutine2(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SplashSetupCoroutine2 coroutine = (SplashSetupCoroutine2) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SplashActivity splashActivity = this.activity;
        splashActivity.adHelper = new AppState(splashActivity);
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(splashActivity);
        splashActivity.consentInformation = consentInformation;
        BillingCallbacks callbacks = new BillingCallbacks(splashActivity);
        consentInformation.requestConsentInfoUpdate(splashActivity, new ConsentRequestParameters.Builder().build(), callbacks, callbacks);
        // The splash unit; isOnboarding and the last argument take their defaults.
        InterstitialAdManager.loadAd(InterstitialAdManager.instance, splashActivity, true, false, 12);
        return Unit.INSTANCE;
    }
}
