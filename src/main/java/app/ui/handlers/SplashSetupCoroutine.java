package app.ui.handlers;

import com.ixvanor.whatstatus.Activities.SplashActivity;

import scope.AppScope;
import continuation.Continuation;
import suspending.ContinuationBase;
import lifecycle.LifecycleScopes;
import state.AppState;
import functions.Function2;
import results.CoroutineResults;
import coroutines.CoroutineScope;
import intrinsics.Intrinsics;
import units.Unit;
import app.ads.InterstitialAdManager;

/**
 * Splash start-up step. invokeSuspend returns without suspending, so the body runs to completion
 * in a single call.
 */
public final class SplashSetupCoroutine extends ContinuationBase implements Function2 {
    public final SplashActivity activity;
    public SplashSetupCoroutine(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashSetupCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance from the scope and continuation, runs its body at
        // once, and returns Unit.
        SplashSetupCoroutine splashSetupCoroutine = (SplashSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;
        splashSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineResults.throwOnFailure(obj);
        SplashActivity splashActivity = this.activity;
        // adHelper must be set before this runs, or the check throws.
        Intrinsics.checkNotNull(splashActivity.adHelper);

        // In the foreground, a delay coroutine is launched in the activity's lifecycle scope.
        // Otherwise an interstitial is offered, with LanguageRedirectAction given as the
        // follow-up.
        if (AppState.isInForeground()) {
            AppScope.launch(LifecycleScopes.getLifecycleScope(splashActivity), null, new SplashDelayCoroutine(splashActivity, null), 3);
        } else {
            InterstitialAdManager.instance.showIfReady(splashActivity, new LanguageRedirectAction(splashActivity,1));
        }
        return Unit.INSTANCE;
    }
}
