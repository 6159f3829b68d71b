// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads, not served here).
// Answers: the adaptive sizes computed from the width (and the screen height for anchored banners),
// in dp, as the SDK documents them.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0, "invalid");

    private final int width;
    private final int height;
    private final String name;

    AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    /** Anchored adaptive banner: 15% of the screen height, between 50 and 90 dp. */
    private static AdSize anchored(Context context, int width, boolean landscape) {
        if (width <= 0) return INVALID;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int a = Math.round(dm.widthPixels / dm.density);
        int b = Math.round(dm.heightPixels / dm.density);
        int screenHeightDp = landscape ? Math.min(a, b) : Math.max(a, b);
        int h = Math.round(screenHeightDp * 0.15f);
        h = Math.max(50, Math.min(90, h));
        return new AdSize(width, h, width + "x" + h + "_as");
    }

    private static boolean isLandscape(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels > dm.heightPixels;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return anchored(context, width, isLandscape(context));
    }

    /** Inline adaptive banner: the given width, height up to maxHeight (at least 32 dp). */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        if (maxHeight < 32) return INVALID;
        return new AdSize(width, maxHeight, width + "x" + maxHeight + "_as");
    }
}
