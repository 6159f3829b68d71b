/*
 * Page-change listener for the business-status pager, with two behaviours chosen by kind. kind 0
 * restyles the three tabs: it reads the pager's current item, not the position argument, to
 * highlight one tab label and show one indicator, and then uses position to decide whether
 * savedTabLayout or endIcon is visible. Any other kind stores position in savedPosition, collapses
 * the search view and shows the title. Every binding access is null-checked, so the callback
 * throws if it fires while the fragment's binding is null.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.R;

import com.ixvanor.whatstatus.databinding.FragmentStatusBinding;

public final class WBusinessPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final WBusinessStatusFragment fragment;

    public WBusinessPageChangeCallback(WBusinessStatusFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        int kind = this.kind;
        WBusinessStatusFragment wBusinessStatusFragment = this.fragment;
        switch (kind) {
            case 0:
                // The styling reads the pager's current item instead of position, so it follows
                // whatever item the pager reports at the moment the callback runs.
                FragmentStatusBinding fragmentStatusBinding = wBusinessStatusFragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding);
                if (((ViewPager2) fragmentStatusBinding.viewPager).getCurrentItem() == 0) {
                    // notDescriptionTextColor marks the selected label and darkgray marks the
                    // other two, so after a match exactly one label differs; page 0 selects
                    // firstTab and shows only indicatorImages.
                    FragmentStatusBinding fragmentStatusBinding2 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding2);
                    ((TextView) fragmentStatusBinding2.firstTab).setTextColor(wBusinessStatusFragment.requireContext().getColor(R.color.notDescriptionTextColor));
                    FragmentStatusBinding fragmentStatusBinding3 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding3);
                    ((TextView) fragmentStatusBinding3.thirdTab).setTextColor(wBusinessStatusFragment.requireContext().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding4 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding4);
                    ((TextView) fragmentStatusBinding4.secondTab).setTextColor(wBusinessStatusFragment.requireContext().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding5 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding5);
                    ((View) fragmentStatusBinding5.indicatorImages).setVisibility(View.VISIBLE);
                    FragmentStatusBinding fragmentStatusBinding6 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding6);
                    ((View) fragmentStatusBinding6.indicatorVideos).setVisibility(View.GONE);
                    FragmentStatusBinding fragmentStatusBinding7 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding7);
                    ((View) fragmentStatusBinding7.indicatorSaved).setVisibility(View.GONE);
                } else {
                    FragmentStatusBinding fragmentStatusBinding8 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding8);
                    // The page-1 check sits inside the else branch, while the page-2 check below
                    // runs on its own; since the current item has a single value, at most one of
                    // the three styling blocks applies.
                    if (((ViewPager2) fragmentStatusBinding8.viewPager).getCurrentItem() == 1) {
                        FragmentStatusBinding fragmentStatusBinding9 = wBusinessStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding9);
                        ((TextView) fragmentStatusBinding9.firstTab).setTextColor(wBusinessStatusFragment.requireContext().getColor(R.color.darkgray));
                        // Page 1 selects thirdTab, not secondTab, and shows only indicatorVideos;
                        // the tab order in the layout does not match the page order.
                        FragmentStatusBinding fragmentStatusBinding10 = wBusinessStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding10);
                        ((TextView) fragmentStatusBinding10.thirdTab).setTextColor(wBusinessStatusFragment.requireContext().getColor(R.color.notDescriptionTextColor));
                        FragmentStatusBinding fragmentStatusBinding11 = wBusinessStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding11);
                        ((TextView) fragmentStatusBinding11.secondTab).setTextColor(wBusinessStatusFragment.requireContext().getColor(R.color.darkgray));
                        FragmentStatusBinding fragmentStatusBinding12 = wBusinessStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding12);
                        ((View) fragmentStatusBinding12.indicatorImages).setVisibility(View.GONE);
                        FragmentStatusBinding fragmentStatusBinding13 = wBusinessStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding13);
                        ((View) fragmentStatusBinding13.indicatorVideos).setVisibility(View.VISIBLE);
                        FragmentStatusBinding fragmentStatusBinding14 = wBusinessStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding14);
                        ((View) fragmentStatusBinding14.indicatorSaved).setVisibility(View.GONE);
                    }
                }
                FragmentStatusBinding fragmentStatusBinding15 = wBusinessStatusFragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding15);
                // Page 2 selects secondTab and shows only indicatorSaved. For a current item above
                // 2, no styling block runs and the previous tab look stays in place.
                if (((ViewPager2) fragmentStatusBinding15.viewPager).getCurrentItem() == 2) {
                    FragmentStatusBinding fragmentStatusBinding16 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding16);
                    ((TextView) fragmentStatusBinding16.firstTab).setTextColor(wBusinessStatusFragment.requireContext().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding17 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding17);
                    ((TextView) fragmentStatusBinding17.thirdTab).setTextColor(wBusinessStatusFragment.requireContext().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding18 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding18);
                    ((TextView) fragmentStatusBinding18.secondTab).setTextColor(wBusinessStatusFragment.requireContext().getColor(R.color.notDescriptionTextColor));
                    FragmentStatusBinding fragmentStatusBinding19 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding19);
                    ((View) fragmentStatusBinding19.indicatorImages).setVisibility(View.GONE);
                    FragmentStatusBinding fragmentStatusBinding20 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding20);
                    ((View) fragmentStatusBinding20.indicatorVideos).setVisibility(View.GONE);
                    FragmentStatusBinding fragmentStatusBinding21 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding21);
                    ((View) fragmentStatusBinding21.indicatorSaved).setVisibility(View.VISIBLE);
                }
                // This part uses position instead of the current item. For example, position 2
                // shows savedTabLayout, hides endIcon and returns; positions 0 and 1 hide
                // savedTabLayout and fall through to show endIcon.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            // Positions outside 0 to 2 leave both savedTabLayout and endIcon as
                            // they were.
                            return;
                        }
                        FragmentStatusBinding fragmentStatusBinding22 = wBusinessStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding22);
                        ((ConstraintLayout) fragmentStatusBinding22.savedTabLayout).setVisibility(View.VISIBLE);
                        FragmentStatusBinding fragmentStatusBinding23 = wBusinessStatusFragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding23);
                        ((ImageView) fragmentStatusBinding23.endIcon).setVisibility(View.GONE);
                        return;
                    }
                    FragmentStatusBinding fragmentStatusBinding24 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding24);
                    ((ConstraintLayout) fragmentStatusBinding24.savedTabLayout).setVisibility(View.GONE);
                } else {
                    FragmentStatusBinding fragmentStatusBinding25 = wBusinessStatusFragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding25);
                    ((ConstraintLayout) fragmentStatusBinding25.savedTabLayout).setVisibility(View.GONE);
                }
                // Shared tail for positions 0 and 1 only; position 2 has already returned with
                // endIcon hidden.
                FragmentStatusBinding fragmentStatusBinding26 = wBusinessStatusFragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding26);
                ((ImageView) fragmentStatusBinding26.endIcon).setVisibility(View.VISIBLE);
                return;
            default:
                // savedPosition is the value WBusinessTabClickListener index 3 compares with 2, so
                // the page chosen here decides whether that dialog can open.
                wBusinessStatusFragment.savedPosition = position;
                FragmentStatusBinding fragmentStatusBinding27 = wBusinessStatusFragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding27);
                ((SearchView) fragmentStatusBinding27.searchView).onActionViewCollapsed();
                // This collapses the search view but leaves permissionChecked unchanged, and
                // SearchBackPressCallback kind 1 reads that flag to decide whether back collapses
                // the search.
                FragmentStatusBinding fragmentStatusBinding28 = wBusinessStatusFragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding28);
                ((TextView) fragmentStatusBinding28.titleText).setVisibility(View.VISIBLE);
                return;
        }
    }
}
