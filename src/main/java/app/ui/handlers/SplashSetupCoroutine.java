/*
 * A coroutine body for the splash screen that picks the next step once. In the foreground it
 * launches the splash delay block in the activity's lifecycle scope; otherwise it passes the
 * activity and a LanguageRedirectAction to InterstitialAdManager.showIfReady. The body never
 * suspends, so invoke creates a fresh instance and runs it to completion synchronously.
 */
package app.ui.handlers;

import com.ixvanor.whatstatus.Activities.SplashActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.config.AppState;
import app.ads.InterstitialAdManager;

public final class SplashSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // create copies only the activity into a new instance, so each invoke starts from a clean
        // coroutine with the given continuation.
        SplashSetupCoroutine splashSetupCoroutine = (SplashSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2);

        Unit unit = Unit.INSTANCE;
        splashSetupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        SplashActivity splashActivity = this.activity;
        // Throws if the activity's adHelper is still null, so the activity must set it before this
        // runs.
        Intrinsics.checkNotNull(splashActivity.adHelper);

        if (AppState.isInForeground()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SplashDelayKt.splashDelayBlock(splashActivity));
        } else {
            InterstitialAdManager.instance.showIfReady(splashActivity, new LanguageRedirectAction(splashActivity,1));
        }
        return Unit.INSTANCE;
    }
}
