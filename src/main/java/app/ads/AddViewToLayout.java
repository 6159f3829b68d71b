/*
 * Coroutine body that applies the given layout params to a banner AdView and inserts the view as
 * the first child of a FrameLayout. The three objects are captured at construction. create copies
 * them into a fresh instance bound to a new continuation, and invoke runs that copy straight
 * through invokeSuspend, which never suspends.
 */
package app.ads;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Coroutine block that attaches the banner view to its frame layout. */
public final class AddViewToLayout extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdView adView;
    public final FrameLayout.LayoutParams layoutParams;
    public final FrameLayout frameLayout;

    public AddViewToLayout(AdView adView, FrameLayout.LayoutParams layoutParams, FrameLayout frameLayout, Continuation continuation) {
        // Arity 2 matches the Function2 (scope, continuation) signature.
        super(2, continuation);
        this.adView = adView;
        this.layoutParams = layoutParams;
        this.frameLayout = frameLayout;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AddViewToLayout addViewToLayout = new AddViewToLayout(adView, layoutParams, frameLayout, continuation);
        return addViewToLayout;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AddViewToLayout addViewToLayout = (AddViewToLayout) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        addViewToLayout.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        adView.setLayoutParams(layoutParams);
        // Index 0 makes it the first child, which FrameLayout draws first, so existing children
        // stay on top of the banner.
        frameLayout.addView(adView, 0);
        return Unit.INSTANCE;
    }
}
