/*
 * Holds fourteen views of activity_main_layout as final fields. It neither inflates nor looks
 * anything up: each field is exactly the argument passed, null included.
 */
package com.ixvanor.whatstatus.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of res/layout/activity_main_layout.xml (MainLayoutActivity builds it from the inflated views). */
public final class ActivityMainLayoutBinding {
    public final ConstraintLayout rootView;
    public final TextView headings;
    public final LottieAnimationView proIcon;
    public final ConstraintLayout savedCons;
    public final ImageView savedIcon;
    public final ImageView settingIcon;
    public final TextView tabOneTv;
    public final TextView tabThreeTv;
    public final TextView tabTwoTv;
    public final ImageView waBIcon;
    public final ConstraintLayout waCons;
    public final ImageView waIcon;
    public final ConstraintLayout wabCons;
    public final ImageView wtsap;

    /**
     * Parameters follow the ASCII order of the field names, not the screen layout: tabThreeTv
     * comes before tabTwoTv and waBIcon before waCons, and many neighbours share a type, so a
     * shifted argument still compiles; match arguments by name.
     */
    public ActivityMainLayoutBinding(ConstraintLayout rootView, TextView headings, LottieAnimationView proIcon,
            ConstraintLayout savedCons, ImageView savedIcon, ImageView settingIcon, TextView tabOneTv,
            TextView tabThreeTv, TextView tabTwoTv, ImageView waBIcon, ConstraintLayout waCons, ImageView waIcon,
            ConstraintLayout wabCons, ImageView wtsap) {
        this.rootView = rootView;
        this.headings = headings;
        this.proIcon = proIcon;
        this.savedCons = savedCons;
        this.savedIcon = savedIcon;
        this.settingIcon = settingIcon;
        this.tabOneTv = tabOneTv;
        this.tabThreeTv = tabThreeTv;
        this.tabTwoTv = tabTwoTv;
        this.waBIcon = waBIcon;
        this.waCons = waCons;
        this.waIcon = waIcon;
        this.wabCons = wabCons;
        this.wtsap = wtsap;
    }

    /**
     * Returns the same object stored as rootView.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
