// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (play-services-ads, not served).
// Answers: holds the values it was built with.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_ANY = 1;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_SQUARE = 4;

    private final int adChoicesPlacement;
    private final int mediaAspectRatio;
    private final boolean requestMultipleImages;
    private final boolean returnUrlsForImageAssets;
    private final VideoOptions videoOptions;

    private NativeAdOptions(Builder b) {
        adChoicesPlacement = b.adChoicesPlacement;
        mediaAspectRatio = b.mediaAspectRatio;
        requestMultipleImages = b.requestMultipleImages;
        returnUrlsForImageAssets = b.returnUrlsForImageAssets;
        videoOptions = b.videoOptions;
    }

    public int getAdChoicesPlacement() { return adChoicesPlacement; }

    public int getMediaAspectRatio() { return mediaAspectRatio; }

    public boolean shouldRequestMultipleImages() { return requestMultipleImages; }

    public boolean shouldReturnUrlsForImageAssets() { return returnUrlsForImageAssets; }

    public VideoOptions getVideoOptions() { return videoOptions; }

    public static final class Builder {
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;
        private int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE;
        private boolean requestMultipleImages;
        private boolean returnUrlsForImageAssets;
        private VideoOptions videoOptions;

        public Builder setAdChoicesPlacement(int placement) { adChoicesPlacement = placement; return this; }

        public Builder setMediaAspectRatio(int ratio) { mediaAspectRatio = ratio; return this; }

        public Builder setRequestMultipleImages(boolean b) { requestMultipleImages = b; return this; }

        public Builder setReturnUrlsForImageAssets(boolean b) { returnUrlsForImageAssets = b; return this; }

        public Builder setVideoOptions(VideoOptions options) { videoOptions = options; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
