/*
 * Shows the saved images and saved videos of all four sources on two pages, using TabsActivity's
 * pager and menu. Search text goes to whichever registered fragment is on the page shown. The sort
 * item stays hidden because sortPage keeps its -1 default.
 */
package com.ixvanor.whatstatus.tablayout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.fragments.Img_SavedAll;
import com.ixvanor.whatstatus.fragments.Video_SavedAll;

/**
 * All saved statuses of the four sources: saved images and saved videos, one tab each.
 * ActivityMain starts it; the extra Wtsap_data_savedall_img / Wtsap_data_savedall_video picks
 * the first tab.
 */
public class Tab5 extends TabsActivity {

    /**
     * Set from onCreate through setPager, so it holds the pager of the most recently created Tab5.
     */
    public static ViewPager viewPager;

    /** Search text for the saved images page. */
    public interface FragmentCommunicatorImgsB {
        void passDataToFragmentImgsB(String value);
    }

    private FragmentCommunicatorImgsB fragmentCommunicatorImgs;

    public void setFragmentCommunicatorImgs(FragmentCommunicatorImgsB fragmentCommunicatorImgs) {
        this.fragmentCommunicatorImgs = fragmentCommunicatorImgs;
    }

    @Override
    protected int layout() {
        return R.layout.tab_layout_saved;
    }

    @Override
    protected int[] pageIds() {
        // Index i ties together the container here, the title and the fragment in newPages, so the
        // three arrays must keep the same order.
        return new int[]{R.id.fragment_saved_imgvid, R.id.fragment_saved_video};
    }

    @Override
    protected String[] pageTitles() {
        return new String[]{"Saved Images", "Saved Videos"};
    }

    @Override
    protected Fragment[] newPages() {
        return new Fragment[]{new Img_SavedAll(), new Video_SavedAll()};
    }

    @Override
    protected int startPage(Bundle extras) {
        // If both extras are set the images page wins; with neither, page 0.
        return firstSet(extras, "Wtsap_data_savedall_img", "Wtsap_data_savedall_video");
    }

    @Override
    protected void setPager(ViewPager pager) {
        viewPager = pager;
    }

    @Override
    protected void search(int page, String text) {
        // A page whose fragment has not registered yet gets no text, though TabsActivity still
        // keeps it in searchText.
        if (page == 0 && fragmentCommunicatorImgs != null) {
            fragmentCommunicatorImgs.passDataToFragmentImgsB(text);
        } else if (page == 1 && fragmentCommunicatorVids != null) {
            fragmentCommunicatorVids.passDataToFragmentVids(text);
        }
    }
}
