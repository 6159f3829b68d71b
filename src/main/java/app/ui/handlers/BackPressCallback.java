/*
 * A single shared lambda used as an addCallback back-press body; it takes the callback as its only
 * argument and returns Unit without acting.
 */
package app.ui.handlers;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BackPressCallback extends Lambda implements Function1 {
    /**
     * Arity 1 is passed to Lambda to match Function1's single argument.
     */
    public static final BackPressCallback INSTANCE = new BackPressCallback(1);

    public BackPressCallback(int i) {
        super(i);
    }

    // Empty addCallback body: only checks its receiver.
    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for anything but an OnBackPressedCallback.
        OnBackPressedCallback handler = (OnBackPressedCallback) obj;
        Intrinsics.checkNotNullParameter(handler, "$this$addCallback");
        return Unit.INSTANCE;
    }
}
