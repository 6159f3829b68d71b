package com.ixvanor.whatstatus.tablayout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.fragments.FragmentsImage_business_pr;
import com.ixvanor.whatstatus.fragments.FragmentVideo_business_pr;
import com.ixvanor.whatstatus.fragments.Saved_Img_businues_pr;
import com.ixvanor.whatstatus.fragments.Saved_videos_businuess_pr;

/**
 * Parallel WhatsApp Business: status images, status videos, saved images and saved videos, one tab each. ActivityMain
 * starts it; the extra WAB_P_re_photos / WAB_P_re_videos / WAB_P_saved_photos / WAB_P_saved_videos picks the first tab.
 */
public class Tab4 extends SourceTabsActivity {

    public static ViewPager viewPager;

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
}
