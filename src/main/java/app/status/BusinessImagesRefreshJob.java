/*
 * Runs the business-images fragment's loadStatuses as a coroutine body. create makes a fresh copy
 * bound to the same fragment and continuation. invoke builds that copy and calls its invokeSuspend
 * at once with Unit. invokeSuspend never suspends, so the reload runs to its end inside the
 * caller's coroutine before invoke returns.
 */
package app.status;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;


public final class BusinessImagesRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BusinessImagesFragment fragment;

    public BusinessImagesRefreshJob(BusinessImagesFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BusinessImagesRefreshJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // h does not run on this instance: it runs o on the copy from a, passing and returning
        // Unit.INSTANCE.
        BusinessImagesRefreshJob job = (BusinessImagesRefreshJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the resumed result holds an exception, so a failed resume
        // stops here and never reaches loadStatuses.
        ResultKt.throwOnFailure(obj);
        int initialValue = BusinessImagesFragment.INITIAL_VALUE;
        // Whatever loadStatuses does runs on the coroutine's current thread, because nothing here
        // switches context.
        this.fragment.loadStatuses();
        return Unit.INSTANCE;
    }
}
