package app.ads;

import android.content.res.Resources;

public final class DisplayMetricsProvider extends id.i_2 implements hd.a_2 {
    public static final DisplayMetricsProvider instance = new DisplayMetricsProvider(0);

    public DisplayMetricsProvider(int i) {
        super(i);
    }

    @Override
    public final Object c() {
        // These are the system display metrics, not those of an activity's own configuration.
        Object object = Resources.getSystem().getDisplayMetrics();
        return object;
    }
}
