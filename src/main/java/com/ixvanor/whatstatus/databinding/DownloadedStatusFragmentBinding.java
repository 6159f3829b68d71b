/*
 * Holds every view of the downloaded-status screen as public final fields, filled once by the
 * constructor from views the caller has already found. Nothing here inflates, looks up or checks a
 * view; the object is only a fixed set of references. The ad part is reachable both through the
 * nested AdContainerBinding and through its own nativeAd field. getRoot returns the root given to
 * the constructor.
 */
package com.ixvanor.whatstatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of res/layout/fragment_downloaded_status.xml (DownloadedStatusFragment builds it from the inflated views). */
public final class DownloadedStatusFragmentBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout adFrameLayout;
    public final TextView allowAccessbtn;
    public final TextView allowAccessbtnBelow;
    public final ConstraintLayout allowconsta;
    public final ConstraintLayout allowconstaBelow;
    public final ImageView allowicon;
    public final ImageView allowiconBelow;
    /**
     * Nested binding with its own root, native ad and loading text; its fields are set by whoever
     * built it, not here.
     */
    public final AdContainerBinding adContainer;
    public final ImageView backArrow;
    public final ConstraintLayout consSearch;
    public final TextView heading;
    public final TextView howtouseTt2;
    public final TextView loading;
    /**
     * Set independently of adContainer.nativeAd; the constructor does not check that the two refer
     * to the same view.
     */
    public final NativeAdBinding nativeAd;
    public final ImageView notInstalledIcon;
    public final SearchView searchView;
    public final ConstraintLayout tabLayoutCons;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final ConstraintLayout topLayout;
    public final TextView tvAllow;
    public final TextView tvAllowBelow;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View view1;
    public final View view2;
    public final ViewPager2 viewPager;
    public final ConstraintLayout whatsappNotInstalled;
    public final TextView whatsappNotInstalledTv;

    /**
     * Takes 28 arguments by position, and many share a type (ten TextViews, eight
     * ConstraintLayouts, four ImageViews). Swapping two of the same type still compiles and
     * silently binds the wrong view, so keep the argument order matching the field order.
     */
    public DownloadedStatusFragmentBinding(ConstraintLayout rootView, ConstraintLayout adFrameLayout,
            TextView allowAccessbtn, TextView allowAccessbtnBelow, ConstraintLayout allowconsta,
            ConstraintLayout allowconstaBelow, ImageView allowicon, ImageView allowiconBelow,
            AdContainerBinding adContainer, ImageView backArrow, ConstraintLayout consSearch, TextView heading,
            TextView howtouseTt2, TextView loading, NativeAdBinding nativeAd, ImageView notInstalledIcon,
            SearchView searchView, ConstraintLayout tabLayoutCons, TextView tabOne, TextView tabTwo,
            ConstraintLayout topLayout, TextView tvAllow, TextView tvAllowBelow, View view1, View view2,
            ViewPager2 viewPager, ConstraintLayout whatsappNotInstalled, TextView whatsappNotInstalledTv) {
        this.rootView = rootView;
        this.adFrameLayout = adFrameLayout;
        this.allowAccessbtn = allowAccessbtn;
        this.allowAccessbtnBelow = allowAccessbtnBelow;
        this.allowconsta = allowconsta;
        this.allowconstaBelow = allowconstaBelow;
        this.allowicon = allowicon;
        this.allowiconBelow = allowiconBelow;
        this.adContainer = adContainer;
        this.backArrow = backArrow;
        this.consSearch = consSearch;
        this.heading = heading;
        this.howtouseTt2 = howtouseTt2;
        this.loading = loading;
        this.nativeAd = nativeAd;
        this.notInstalledIcon = notInstalledIcon;
        this.searchView = searchView;
        this.tabLayoutCons = tabLayoutCons;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.topLayout = topLayout;
        this.tvAllow = tvAllow;
        this.tvAllowBelow = tvAllowBelow;
        this.view1 = view1;
        this.view2 = view2;
        this.viewPager = viewPager;
        this.whatsappNotInstalled = whatsappNotInstalled;
        this.whatsappNotInstalledTv = whatsappNotInstalledTv;
    }

    /**
     * Returns rootView, the outermost view the caller attaches, not adFrameLayout or topLayout.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
