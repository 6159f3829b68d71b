// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads, not served here).
// Answers: the fixed sizes and the adaptive sizes computed from the width (and the screen height for
// anchored banners), in dp, as the SDK documents them.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize BANNER = new AdSize(320, 50, "320x50_mb");
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "468x60_as");
    public static final AdSize LARGE_BANNER = new AdSize(320, 100, "320x100_as");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "728x90_as");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "300x250_as");
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "160x600_as");
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT, "smart_banner");
    public static final AdSize FLUID = new AdSize(-3, -4, "fluid");
    public static final AdSize INVALID = new AdSize(0, 0, "invalid");
    public static final AdSize SEARCH = new AdSize(-3, 0, "search_v2");

    private final int width;
    private final int height;
    private final String name;

    public AdSize(int width, int height) {
        this(width, height, (width == FULL_WIDTH ? "FULL" : String.valueOf(width)) + "x"
                + (height == AUTO_HEIGHT ? "AUTO" : String.valueOf(height)) + "_as");
    }

    AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getWidthInPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return width == FULL_WIDTH ? dm.widthPixels : Math.round(width * dm.density);
    }

    public int getHeightInPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int h = height;
        if (h < 0) h = 50;
        return Math.round(h * dm.density);
    }

    public boolean isFullWidth() { return width == FULL_WIDTH; }

    public boolean isAutoHeight() { return height == AUTO_HEIGHT; }

    public boolean isFluid() { return width == -3 && height == -4; }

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

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return anchored(context, width, false);
    }

    public static AdSize getLandscapeAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return anchored(context, width, true);
    }

    /** Inline adaptive banner: the given width, height up to maxHeight (at least 32 dp). */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        if (maxHeight < 32) return INVALID;
        return new AdSize(width, maxHeight, width + "x" + maxHeight + "_as");
    }

    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return getInlineAdaptiveBannerAdSize(width, Math.round(dm.heightPixels / dm.density));
    }

    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int a = Math.round(dm.widthPixels / dm.density), b = Math.round(dm.heightPixels / dm.density);
        return getInlineAdaptiveBannerAdSize(width, Math.max(a, b));
    }

    public static AdSize getLandscapeInlineAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int a = Math.round(dm.widthPixels / dm.density), b = Math.round(dm.heightPixels / dm.density);
        return getInlineAdaptiveBannerAdSize(width, Math.min(a, b));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdSize)) return false;
        AdSize other = (AdSize) o;
        return width == other.width && height == other.height && name.equals(other.name);
    }

    @Override
    public int hashCode() { return name.hashCode(); }

    @Override
    public String toString() { return name; }
}
