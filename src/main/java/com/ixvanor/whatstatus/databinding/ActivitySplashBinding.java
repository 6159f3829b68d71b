/*
 * Bundles the splash screen's views into one object so callers reach them as fields instead of
 * repeated lookups. The constructor only stores the references it is given, so whoever builds it
 * must already have found every view; getRoot hands back the root passed in.
 */
package com.ixvanor.whatstatus.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/** View binding of res/layout/activity_splash.xml (SplashActivity builds it from the inflated views). */
public final class ActivitySplashBinding {
    public final ConstraintLayout root;
    public final TextView adLoadingText;
    public final LottieAnimationView animationView;
    public final ImageView appIcon;
    public final ImageView bg;
    public final ConstraintLayout splashRoot;
    public final ConstraintLayout preCons;
    public final TextView txt;
    public final StyledPlayerView videoViewExo;

    /**
     * Arguments are stored as given with no null check, so a view missing from the layout surfaces
     * only when its field is used.
     */
    public ActivitySplashBinding(ConstraintLayout root, TextView adLoadingText, LottieAnimationView animationView,
            ImageView appIcon, ImageView bg, ConstraintLayout splashRoot, ConstraintLayout preCons, TextView txt,
            StyledPlayerView videoViewExo) {
        this.root = root;
        this.adLoadingText = adLoadingText;
        this.animationView = animationView;
        this.appIcon = appIcon;
        this.bg = bg;
        this.splashRoot = splashRoot;
        this.preCons = preCons;
        this.txt = txt;
        this.videoViewExo = videoViewExo;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
