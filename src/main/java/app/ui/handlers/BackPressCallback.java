package app.ui.handlers;

import core.Unit;
import functions.UnaryFunction;
import id.Lambda;
import navigation.BackPressHandler;
import runtime.Intrinsics;

/**
 * Holds no state, so the single INSTANCE can be shared by every caller.
 */
public final class BackPressCallback extends Lambda implements UnaryFunction {
    public static final BackPressCallback INSTANCE = new BackPressCallback(1);

    public BackPressCallback(int i) {
        super(i);
    }

    // Empty addCallback body: only checks its receiver.
    @Override
    public final Object invoke(Object obj) {
        // Any other argument type fails here with ClassCastException.
        BackPressHandler handler = (BackPressHandler) obj;
        Intrinsics.checkNotNullParameter("$this$addCallback", handler);
        return Unit.INSTANCE;
    }
}
