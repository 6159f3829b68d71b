/*
 * A coroutine body that starts the business-status loading without waiting for it. invoke builds a
 * new copy and runs invokeSuspend directly. The launch goes into a new standalone scope, so the
 * loader is not a child of the caller's job and is not cancelled along with it.
 */
package app.status;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


/**
 * invokeSuspend launches businessFragmentsLoader for the fragment on Dispatchers.IO and returns
 * unit right after that call.
 */
public final class WBusinessLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WBusinessStatusFragment fragment;

    public WBusinessLoadJob(WBusinessStatusFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WBusinessLoadJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope argument; only the continuation is carried into the copy.
        WBusinessLoadJob wBusinessLoadJob = (WBusinessLoadJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        wBusinessLoadJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WBusinessStatusFragment wBusinessStatusFragment = this.fragment;
        wBusinessStatusFragment.getClass();
        // The returned Job is discarded, so nothing here can cancel or await the loader, and its
        // exceptions do not reach this coroutine.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> BusinessFragmentsLoaderKt.businessFragmentsLoader(wBusinessStatusFragment, continuation));
        return Unit.INSTANCE;
    }
}
