/*
 * Runs a one-shot coroutine body against a BusinessImagesFragment. When the "perbusiness"
 * preference is on, it either loads the statuses or updates the empty state, depending on the
 * fragment's isPerBusiness flag. invoke builds a fresh instance through create and runs
 * invokeSuspend straight through, so the work finishes inside the call.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.util.Log;

import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

public final class BusinessImagesLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BusinessImagesFragment fragment;

    public BusinessImagesLoadCoroutine(BusinessImagesFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BusinessImagesLoadCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BusinessImagesLoadCoroutine coroutine = (BusinessImagesLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BusinessImagesFragment businessFragment = this.fragment;
        SharedPreferencesWrapper sharedPreferences = businessFragment.sharedPreferences;
        // sharedPreferences must be set before this runs; otherwise an
        // UninitializedPropertyAccessException is thrown and nothing is loaded.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // The preference defaults to true, so a missing key counts as on; when it is false the
        // coroutine does nothing at all.
        if (sharedPreferences.getBoolean("perbusiness", true)) {
            if (businessFragment.isPerBusiness) {
                businessFragment.loadStatuses();
                Log.d("TAG", "onViewCreated: perbusinessIII");
            } else {
                businessFragment.updateEmptyState();
            }
        }
        return Unit.INSTANCE;
    }
}
