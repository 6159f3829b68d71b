/*
 * Coroutine body for the business-videos fragment that reloads statuses only when isPerBusiness is
 * already true. create makes a fresh copy bound to the same fragment. invoke runs that copy's
 * invokeSuspend at once with Unit. No suspension happens, so the check and any load finish before
 * invoke returns.
 */
package app.status;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import android.util.Log;

import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment;


public final class BusinessVideosViewCreatedJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BusinessVideosFragment fragment;

    public BusinessVideosViewCreatedJob(BusinessVideosFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BusinessVideosViewCreatedJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // h runs o on the new copy made by a, not on this instance, and always returns Unit.INSTANCE.
        BusinessVideosViewCreatedJob job = (BusinessVideosViewCreatedJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resume result that carries an exception is rethrown here, and the flag is never read.
        ResultKt.throwOnFailure(obj);
        BusinessVideosFragment businessVideosFragment = this.fragment;
        // The flag is read as it stands at this moment. The business-videos click listener sets it
        // from the "perbusiness" preference; when it is false the job does nothing and only
        // returns Unit.
        if (businessVideosFragment.isPerBusiness) {
            businessVideosFragment.loadStatuses();
            // The log line is written only after loadStatuses returns, and only on the path where
            // the flag is true.
            Log.d("TAG", "onViewCreated: perbusiness");
        }
        return Unit.INSTANCE;
    }
}
