package com.ixvanor.whatstatus.tablayout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.fragments.FragmentsImage_business_pr;
import com.ixvanor.whatstatus.fragments.FragmentVideo_business_pr;
import com.ixvanor.whatstatus.fragments.Saved_Img_businues_pr;
import com.ixvanor.whatstatus.fragments.Saved_videos_businuess_pr;

/**
 * Parallel WhatsApp Business: status images, status videos, saved images and saved videos, one tab each. ActivityMain
 * starts it; the extra WAB_P_re_photos / WAB_P_re_videos / WAB_P_saved_photos / WAB_P_saved_videos picks the first tab.
 */
public class Tab4 extends TabsActivity {

    public static ViewPager viewPager;

    /** Search text for the saved images page. */
    public interface FragmentCommunicatorImgs {
        void passDataToFragment(String value);
    }

    /** Search text for the saved videos page. */
    public interface FragmentCommunicatorVids {
        void passDataToFragmentVids(String value);
    }

    public interface SortImgNameAsc {
        void passDataSort(String value);
    }

    public interface SortImgDateDsc {
        void passDateDataSort(String value);
    }

    public interface SortVidNameAsc {
        void passDataSortVid(String value);
    }

    public interface SortVidDateDsc {
        void passDateDataSortVid(String value);
    }

    private FragmentCommunicatorImgs fragmentCommunicatorImgs;
    private FragmentCommunicatorVids fragmentCommunicatorVids;
    private SortVidNameAsc sortVidNameAsc;
    private SortVidDateDsc sortVidDateDsc;

    public void setFragmentCommunicatorImgs(FragmentCommunicatorImgs fragmentCommunicatorImgs) {
        this.fragmentCommunicatorImgs = fragmentCommunicatorImgs;
    }

    public void setFragmentCommunicatorVids(FragmentCommunicatorVids fragmentCommunicatorVids) {
        this.fragmentCommunicatorVids = fragmentCommunicatorVids;
    }

    public void setSortVidNameAsc(SortVidNameAsc sortVidNameAsc) {
        this.sortVidNameAsc = sortVidNameAsc;
    }

    public void setSortVidDateDsc(SortVidDateDsc sortVidDateDsc) {
        this.sortVidDateDsc = sortVidDateDsc;
    }

    @Override
    protected int layout() {
        return R.layout.tab_layout;
    }

    @Override
    protected int[] pageIds() {
        return new int[]{R.id.fragment_wa_image, R.id.fragment_wa_video, R.id.fragment_saved_imgvid, R.id.fragment_saved_video};
    }

    @Override
    protected String[] pageTitles() {
        return new String[]{"Images", "Videos", "Saved Images", "Saved Videos"};
    }

    @Override
    protected Fragment[] newPages() {
        return new Fragment[]{new FragmentsImage_business_pr(), new FragmentVideo_business_pr(), new Saved_Img_businues_pr(), new Saved_videos_businuess_pr()};
    }

    @Override
    protected int startPage(Bundle extras) {
        return firstSet(extras, "WAB_P_re_photos", "WAB_P_re_videos", "WAB_P_saved_photos", "WAB_P_saved_videos");
    }

    @Override
    protected void setPager(ViewPager pager) {
        viewPager = pager;
    }

    @Override
    protected void search(int page, String text) {
        if (page == 2 && fragmentCommunicatorImgs != null) {
            fragmentCommunicatorImgs.passDataToFragment(text);
        } else if (page == 3 && fragmentCommunicatorVids != null) {
            fragmentCommunicatorVids.passDataToFragmentVids(text);
        }
    }

    @Override
    protected int sortPage() {
        return 3;
    }

    @Override
    protected void sortByName() {
        if (sortVidNameAsc != null) {
            sortVidNameAsc.passDataSortVid("name");
        }
    }

    @Override
    protected void sortByDate() {
        if (sortVidDateDsc != null) {
            sortVidDateDsc.passDateDataSortVid("date");
        }
    }
}
