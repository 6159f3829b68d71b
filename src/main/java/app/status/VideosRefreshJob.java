/*
 * A coroutine body that reloads the videos fragment: invoke runs invokeSuspend on a new copy bound
 * to the given continuation, and that copy calls loadStatuses on the fragment and returns unit
 * without suspending.
 */
package app.status;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import com.ixvanor.whatstatus.Fragments.VideosStatusFragment;


public final class VideosRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideosStatusFragment fragment;

    public VideosRefreshJob(VideosStatusFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideosRefreshJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope and the second to Continuation; other types
        // throw before any loading starts.
        VideosRefreshJob videosRefreshJob = (VideosRefreshJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        videosRefreshJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int count = VideosStatusFragment.defaultCount;
        // Exceptions from loadStatuses reach the caller here, unlike in VideosUpdateReceiver,
        // which catches them.
        this.fragment.loadStatuses();
        return Unit.INSTANCE;
    }
}
