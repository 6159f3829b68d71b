// Stand-in for com.google.android.gms.ads.MediaContent (play-services-ads, not served here).
// No stand-in returns one (no native ad is ever loaded).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    float getDuration();

    float getCurrentTime();

    boolean hasVideoContent();

    Drawable getMainImage();

    void setMainImage(Drawable image);
}
