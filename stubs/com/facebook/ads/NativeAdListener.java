// Stand-in for com.facebook.ads.NativeAdListener (audience-network-sdk, not served here).
// Stand-in native ads call only onError (no fill).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
