// Stand-in for com.facebook.ads.NativeAdLayout (audience-network-sdk, not served here):
// the container a native ad is shown in; a plain FrameLayout (stays empty: no ad fills).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
