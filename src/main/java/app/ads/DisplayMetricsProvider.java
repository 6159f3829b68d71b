/*
 * Zero-argument function, shared through the static instance, that returns the display metrics of
 * the system Resources, which don't depend on any activity.
 */
package app.ads;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisplayMetricsProvider extends Lambda<DisplayMetrics> implements Function0<DisplayMetrics> {
    public static final DisplayMetricsProvider instance = new DisplayMetricsProvider(0);

    /**
     * The argument is the function arity passed to Lambda; the shared instance uses 0.
     */
    public DisplayMetricsProvider(int i) {
        super(i);
    }

    @Override
    public final DisplayMetrics invoke() {
        DisplayMetrics object = Resources.getSystem().getDisplayMetrics();
        return object;
    }
}
