// Stand-in for com.google.android.gms.ads.MediaContent (play-services-ads, not served here).
// No stand-in returns one (no native ad is ever loaded).
package com.google.android.gms.ads;

public interface MediaContent {
}
