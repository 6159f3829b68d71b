package com.ixvanor.whatstatus.tablayout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.fragments.FragmentImage_pr;
import com.ixvanor.whatstatus.fragments.FragmentVideo_pr;
import com.ixvanor.whatstatus.fragments.Saved_Img_pr;
import com.ixvanor.whatstatus.fragments.Saved_videos_pr;

/**
 * Parallel WhatsApp: status images, status videos, saved images and saved videos, one tab each. ActivityMain
 * starts it; the extra WA_P_re_photos / WA_P_re_videos / WA_P_saved_photos / WA_P_saved_videos picks the first tab.
 */
public class Tab3 extends SourceTabsActivity {

    public static ViewPager viewPager;

    @Override
    protected Fragment[] newPages() {
        return new Fragment[]{new FragmentImage_pr(), new FragmentVideo_pr(), new Saved_Img_pr(), new Saved_videos_pr()};
    }

    @Override
    protected int startPage(Bundle extras) {
        return firstSet(extras, "WA_P_re_photos", "WA_P_re_videos", "WA_P_saved_photos", "WA_P_saved_videos");
    }

    @Override
    protected void setPager(ViewPager pager) {
        viewPager = pager;
    }
}
