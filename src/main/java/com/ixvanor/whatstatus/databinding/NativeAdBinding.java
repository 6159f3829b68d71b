/*
 * Wraps an already inflated native-ad view: bind only stores it, finds no child views, and getRoot
 * returns that same view.
 */
package com.ixvanor.whatstatus.databinding;

import android.view.View;

/** View binding of the native-ad view inside res/layout/fragment_downloaded_status.xml. */
public final class NativeAdBinding {
    public final View root;

    private NativeAdBinding(View root) {
        this.root = root;
    }

    public static NativeAdBinding bind(View view) {
        return new NativeAdBinding(view);
    }

    public View getRoot() {
        return root;
    }
}
