/*
 * Holds eight views of activity_on_boarding_screen as final fields. The constructor only stores
 * its arguments, so each field is exactly what the caller passed, null included.
 */
package com.ixvanor.whatstatus.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding of res/layout/activity_on_boarding_screen.xml (OnBoardingScreenActivity looks the
 * views up and builds it).
 */
public final class ActivityOnBoardingScreenBinding {
    public final ConstraintLayout root;
    public final ImageView arrow;
    public final ConstraintLayout consArrow;
    public final ImageView crossIcon;
    /**
     * Only the indicator is stored; connecting it to viewPager is up to the code using this
     * binding.
     */
    public final DotsIndicator dot1;
    public final ConstraintLayout main;
    public final ConstraintLayout next;
    /**
     * A classic androidx ViewPager, so its adapter must be a PagerAdapter such as
     * adapters.ViewPager, not a RecyclerView adapter.
     */
    public final ViewPager viewPager;

    public ActivityOnBoardingScreenBinding(ConstraintLayout root, ImageView arrow, ConstraintLayout consArrow,
            ImageView crossIcon, DotsIndicator dot1, ConstraintLayout main, ConstraintLayout next, ViewPager viewPager) {
        this.root = root;
        this.arrow = arrow;
        this.consArrow = consArrow;
        this.crossIcon = crossIcon;
        this.dot1 = dot1;
        this.main = main;
        this.next = next;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
