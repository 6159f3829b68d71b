package com.ixvanor.whatstatus.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the ad container (a native ad and its loading text) in res/layout/fragment_downloaded_status.xml. */
public final class AdContainerBinding {
    public final ConstraintLayout rootView;
    public final NativeAdBinding nativeAd;
    public final TextView tvLoadAdd;

    public AdContainerBinding(ConstraintLayout rootView, NativeAdBinding nativeAd, TextView tvLoadAdd) {
        this.rootView = rootView;
        this.nativeAd = nativeAd;
        this.tvLoadAdd = tvLoadAdd;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
