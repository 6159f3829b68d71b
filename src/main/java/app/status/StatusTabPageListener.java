/*
 * Keeps the status screen's header in step with its ViewPager2 pages 0 to 2. Mode 0 recolours the
 * three tab titles and shows one of three indicators for the pager's current item. It then toggles
 * the saved-tab bar and end icon according to the selected position. Any other mode records the
 * position in the fragment's Count field, collapses the search view and shows the title again.
 * Every access goes through fragment.binding, which must be non-null or checkNotNull throws.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.databinding.FragmentStatusBinding;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;
import com.ixvanor.whatstatus.R;

public final class StatusTabPageListener extends ViewPager2.OnPageChangeCallback {

    /**
     * 0 selects the tab-highlighting behaviour, and any other value selects the position-recording
     * behaviour.
     */
    public final int mode;
    public final WhatsAppStatusFragment fragment;

    /**
     * The fragment is held for the listener's whole life and its binding is read fresh on each
     * call, so a binding that changes later is seen at the next page change.
     */
    public StatusTabPageListener(WhatsAppStatusFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * ViewPager2 calls this with the newly selected page index, and mode picks which of the two
     * behaviours runs.
     */
    @Override
    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0:
                // Highlight the tab title and indicator of the current page
                FragmentStatusBinding fragmentStatusBinding = this.fragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding);
                // The colours follow the pager's getCurrentItem() rather than the position
                // argument.
                if (((ViewPager2) fragmentStatusBinding.viewPager).getCurrentItem() == 0) {
                    // For item 0, only firstTab gets notDescriptionTextColor; the other two titles
                    // go dark gray and only indicatorImages is visible.
                    FragmentStatusBinding fragmentStatusBinding2 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding2);
                    ((TextView) fragmentStatusBinding2.firstTab).setTextColor(this.fragment.requireContext().getColor(R.color.notDescriptionTextColor));
                    FragmentStatusBinding fragmentStatusBinding3 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding3);
                    ((TextView) fragmentStatusBinding3.thirdTab).setTextColor(this.fragment.requireContext().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding4 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding4);
                    ((TextView) fragmentStatusBinding4.secondTab).setTextColor(this.fragment.requireContext().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding5 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding5);
                    ((View) fragmentStatusBinding5.indicatorImages).setVisibility(View.VISIBLE);
                    FragmentStatusBinding fragmentStatusBinding6 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding6);
                    ((View) fragmentStatusBinding6.indicatorVideos).setVisibility(View.GONE);
                    FragmentStatusBinding fragmentStatusBinding7 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding7);
                    ((View) fragmentStatusBinding7.indicatorSaved).setVisibility(View.GONE);
                } else {
                    // Reached for any current item other than 0; only item 1 changes anything in
                    // this branch.
                    FragmentStatusBinding fragmentStatusBinding8 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding8);
                    // Item 1 is marked through thirdTab and indicatorVideos, so the tab view names
                    // do not follow page order.
                    if (((ViewPager2) fragmentStatusBinding8.viewPager).getCurrentItem() == 1) {
                        FragmentStatusBinding fragmentStatusBinding9 = this.fragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding9);
                        ((TextView) fragmentStatusBinding9.firstTab).setTextColor(this.fragment.requireContext().getColor(R.color.darkgray));
                        FragmentStatusBinding fragmentStatusBinding10 = this.fragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding10);
                        ((TextView) fragmentStatusBinding10.thirdTab).setTextColor(this.fragment.requireContext().getColor(R.color.notDescriptionTextColor));
                        FragmentStatusBinding fragmentStatusBinding11 = this.fragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding11);
                        ((TextView) fragmentStatusBinding11.secondTab).setTextColor(this.fragment.requireContext().getColor(R.color.darkgray));
                        FragmentStatusBinding fragmentStatusBinding12 = this.fragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding12);
                        ((View) fragmentStatusBinding12.indicatorImages).setVisibility(View.GONE);
                        FragmentStatusBinding fragmentStatusBinding13 = this.fragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding13);
                        ((View) fragmentStatusBinding13.indicatorVideos).setVisibility(View.VISIBLE);
                        FragmentStatusBinding fragmentStatusBinding14 = this.fragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding14);
                        ((View) fragmentStatusBinding14.indicatorSaved).setVisibility(View.GONE);
                    }
                }

                FragmentStatusBinding fragmentStatusBinding15 = this.fragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding15);
                // This check sits outside the if/else above, but items 0, 1 and 2 exclude each
                // other, so at most one colour block runs. Item 2 is marked through secondTab and
                // indicatorSaved; any other item leaves the colours unchanged.
                if (((ViewPager2) fragmentStatusBinding15.viewPager).getCurrentItem() == 2) {
                    FragmentStatusBinding fragmentStatusBinding16 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding16);
                    ((TextView) fragmentStatusBinding16.firstTab).setTextColor(this.fragment.requireContext().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding17 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding17);
                    ((TextView) fragmentStatusBinding17.thirdTab).setTextColor(this.fragment.requireContext().getColor(R.color.darkgray));
                    FragmentStatusBinding fragmentStatusBinding18 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding18);
                    ((TextView) fragmentStatusBinding18.secondTab).setTextColor(this.fragment.requireContext().getColor(R.color.notDescriptionTextColor));
                    FragmentStatusBinding fragmentStatusBinding19 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding19);
                    ((View) fragmentStatusBinding19.indicatorImages).setVisibility(View.GONE);
                    FragmentStatusBinding fragmentStatusBinding20 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding20);
                    ((View) fragmentStatusBinding20.indicatorVideos).setVisibility(View.GONE);
                    FragmentStatusBinding fragmentStatusBinding21 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding21);
                    ((View) fragmentStatusBinding21.indicatorSaved).setVisibility(View.VISIBLE);
                }

                // This half uses the position argument. Positions 0 and 1 hide savedTabLayout and
                // show endIcon; any value past 2 returns with both left as they were.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            return;
                        }
                        // Position 2 shows savedTabLayout and hides endIcon, then returns before
                        // the shared endIcon step below.
                        FragmentStatusBinding fragmentStatusBinding22 = this.fragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding22);
                        ((ConstraintLayout) fragmentStatusBinding22.savedTabLayout).setVisibility(View.VISIBLE);
                        FragmentStatusBinding fragmentStatusBinding23 = this.fragment.binding;
                        Intrinsics.checkNotNull(fragmentStatusBinding23);
                        ((ImageView) fragmentStatusBinding23.endIcon).setVisibility(View.GONE);
                        return;
                    }
                    FragmentStatusBinding fragmentStatusBinding24 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding24);
                    ((ConstraintLayout) fragmentStatusBinding24.savedTabLayout).setVisibility(View.GONE);
                } else {
                    FragmentStatusBinding fragmentStatusBinding25 = this.fragment.binding;
                    Intrinsics.checkNotNull(fragmentStatusBinding25);
                    ((ConstraintLayout) fragmentStatusBinding25.savedTabLayout).setVisibility(View.GONE);
                }

                // Reached for positions 0 and 1 only, because position 2 returns earlier.
                FragmentStatusBinding fragmentStatusBinding26 = this.fragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding26);
                ((ImageView) fragmentStatusBinding26.endIcon).setVisibility(View.VISIBLE);
                return;
            // Example: swiping to page 2 stores 2, so a later setup starts on page 2 unless a
            // "settings" value overrides it.
            default:
                // WhatsAppStatusSetupCoroutine reads Count as the start page when the pager
                // is set up again.
                this.fragment.Count = position;
                // Any open search is collapsed on each page change; collapsing a SearchView also
                // clears its query text.
                FragmentStatusBinding fragmentStatusBinding27 = this.fragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding27);
                ((SearchView) fragmentStatusBinding27.searchView).onActionViewCollapsed();
                // The title is shown again here because collapsing the search view does not touch
                // titleText.
                FragmentStatusBinding fragmentStatusBinding28 = this.fragment.binding;
                Intrinsics.checkNotNull(fragmentStatusBinding28);
                ((TextView) fragmentStatusBinding28.titleText).setVisibility(View.VISIBLE);
                return;
        }
    }
}
