package app.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.R;

import app.binding.FragmentStatusBinding;

/**
 * Responds to page changes on WBusinessStatusFragment. Kind 0 restyles the three tabs and the
 * empty layout. Any other kind stores the position and resets the search view and heading.
 */
public final class WBusinessPageChangeCallback extends p2.j_2 {
    public final int kind;
    public final WBusinessStatusFragment fragment;

    public WBusinessPageChangeCallback(WBusinessStatusFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void c(int position) {
        int kind = this.kind;
        WBusinessStatusFragment wBusinessStatusFragment = this.fragment;
        switch (kind) {
            case 0:
                // Tab styling follows viewPager.getCurrentItem(), while the empty-layout block
                // further down follows the position argument.
                FragmentStatusBinding fragmentStatusBinding = wBusinessStatusFragment.binding;
                ta.h_2.f(fragmentStatusBinding);
                // The selected tab gets notDescriptionTextColor and a visible (0) indicator. The
                // other two get darkgray and GONE (8) indicators.
                if (((ViewPager2) fragmentStatusBinding.viewPager).getCurrentItem() == 0) {
                    FragmentStatusBinding fragmentStatusBinding2 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding2);
                    ((TextView) fragmentStatusBinding2.tabFirst).setTextColor(wBusinessStatusFragment.P().getColor(R.color.notDescriptionTextColor));
                    FragmentStatusBinding fragmentStatusBinding3 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding3);
                    ((TextView) fragmentStatusBinding3.tabSecond).setTextColor(wBusinessStatusFragment.P().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding4 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding4);
                    ((TextView) fragmentStatusBinding4.tabThird).setTextColor(wBusinessStatusFragment.P().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding5 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding5);
                    ((View) fragmentStatusBinding5.indicatorFirst).setVisibility(0);
                    FragmentStatusBinding fragmentStatusBinding6 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding6);
                    ((View) fragmentStatusBinding6.indicatorSecond).setVisibility(8);
                    FragmentStatusBinding fragmentStatusBinding7 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding7);
                    ((View) fragmentStatusBinding7.indicatorThird).setVisibility(8);
                } else {
                    FragmentStatusBinding fragmentStatusBinding8 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding8);
                    if (((ViewPager2) fragmentStatusBinding8.viewPager).getCurrentItem() == 1) {
                        FragmentStatusBinding fragmentStatusBinding9 = wBusinessStatusFragment.binding;
                        ta.h_2.f(fragmentStatusBinding9);
                        ((TextView) fragmentStatusBinding9.tabFirst).setTextColor(wBusinessStatusFragment.P().getColor(R.color.darkgray));
                        FragmentStatusBinding fragmentStatusBinding10 = wBusinessStatusFragment.binding;
                        ta.h_2.f(fragmentStatusBinding10);
                        ((TextView) fragmentStatusBinding10.tabSecond).setTextColor(wBusinessStatusFragment.P().getColor(R.color.notDescriptionTextColor));
                        FragmentStatusBinding fragmentStatusBinding11 = wBusinessStatusFragment.binding;
                        ta.h_2.f(fragmentStatusBinding11);
                        ((TextView) fragmentStatusBinding11.tabThird).setTextColor(wBusinessStatusFragment.P().getColor(R.color.darkgray));
                        FragmentStatusBinding fragmentStatusBinding12 = wBusinessStatusFragment.binding;
                        ta.h_2.f(fragmentStatusBinding12);
                        ((View) fragmentStatusBinding12.indicatorFirst).setVisibility(8);
                        FragmentStatusBinding fragmentStatusBinding13 = wBusinessStatusFragment.binding;
                        ta.h_2.f(fragmentStatusBinding13);
                        ((View) fragmentStatusBinding13.indicatorSecond).setVisibility(0);
                        FragmentStatusBinding fragmentStatusBinding14 = wBusinessStatusFragment.binding;
                        ta.h_2.f(fragmentStatusBinding14);
                        ((View) fragmentStatusBinding14.indicatorThird).setVisibility(8);
                    }
                }
                // Page 2 is tested after the 0/1 chain. Only one of the three tests can match a
                // given current item, and any other page leaves the tabs unchanged.
                FragmentStatusBinding fragmentStatusBinding15 = wBusinessStatusFragment.binding;
                ta.h_2.f(fragmentStatusBinding15);
                if (((ViewPager2) fragmentStatusBinding15.viewPager).getCurrentItem() == 2) {
                    FragmentStatusBinding fragmentStatusBinding16 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding16);
                    ((TextView) fragmentStatusBinding16.tabFirst).setTextColor(wBusinessStatusFragment.P().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding17 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding17);
                    ((TextView) fragmentStatusBinding17.tabSecond).setTextColor(wBusinessStatusFragment.P().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding18 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding18);
                    ((TextView) fragmentStatusBinding18.tabThird).setTextColor(wBusinessStatusFragment.P().getColor(R.color.notDescriptionTextColor));
                    FragmentStatusBinding fragmentStatusBinding19 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding19);
                    ((View) fragmentStatusBinding19.indicatorFirst).setVisibility(8);
                    FragmentStatusBinding fragmentStatusBinding20 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding20);
                    ((View) fragmentStatusBinding20.indicatorSecond).setVisibility(8);
                    FragmentStatusBinding fragmentStatusBinding21 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding21);
                    ((View) fragmentStatusBinding21.indicatorThird).setVisibility(0);
                }
                // Position 0 or 1 hides emptyLayout and shows emptyImage. Position 2 shows
                // emptyLayout and hides emptyImage. Any other position changes neither.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            return;
                        }
                        FragmentStatusBinding fragmentStatusBinding22 = wBusinessStatusFragment.binding;
                        ta.h_2.f(fragmentStatusBinding22);
                        ((ConstraintLayout) fragmentStatusBinding22.emptyLayout).setVisibility(0);
                        FragmentStatusBinding fragmentStatusBinding23 = wBusinessStatusFragment.binding;
                        ta.h_2.f(fragmentStatusBinding23);
                        ((ImageView) fragmentStatusBinding23.emptyImage).setVisibility(8);
                        // Position 2 returns here so that the emptyImage step at the end does not
                        // show the image again.
                        return;
                    }
                    FragmentStatusBinding fragmentStatusBinding24 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding24);
                    ((ConstraintLayout) fragmentStatusBinding24.emptyLayout).setVisibility(8);
                } else {
                    FragmentStatusBinding fragmentStatusBinding25 = wBusinessStatusFragment.binding;
                    ta.h_2.f(fragmentStatusBinding25);
                    ((ConstraintLayout) fragmentStatusBinding25.emptyLayout).setVisibility(8);
                }
                // Reached only for positions 0 and 1.
                FragmentStatusBinding fragmentStatusBinding26 = wBusinessStatusFragment.binding;
                ta.h_2.f(fragmentStatusBinding26);
                ((ImageView) fragmentStatusBinding26.emptyImage).setVisibility(0);
                return;
            default:
                // WBusinessTabClickListener index 3 compares this stored position against 2.
                wBusinessStatusFragment.savedPosition = position;
                // Every page change calls e() on the search view and makes headingText visible
                // again.
                FragmentStatusBinding fragmentStatusBinding27 = wBusinessStatusFragment.binding;
                ta.h_2.f(fragmentStatusBinding27);
                ((SearchView) fragmentStatusBinding27.searchView).e();
                FragmentStatusBinding fragmentStatusBinding28 = wBusinessStatusFragment.binding;
                ta.h_2.f(fragmentStatusBinding28);
                ((TextView) fragmentStatusBinding28.headingText).setVisibility(0);
                return;
        }
    }
}
