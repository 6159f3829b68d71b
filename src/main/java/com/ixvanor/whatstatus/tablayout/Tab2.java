package com.ixvanor.whatstatus.tablayout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.fragments.FragmentImage_business;
import com.ixvanor.whatstatus.fragments.FragmentsVideo_business;
import com.ixvanor.whatstatus.fragments.Saved_Img_business;
import com.ixvanor.whatstatus.fragments.Saved_videos_businuess;

/**
 * WhatsApp Business: status images, status videos, saved images and saved videos, one tab each. ActivityMain
 * starts it; the extra WAB_re_photos / WAB_re_videos / WAB_saved_photos / WAB_saved_videos picks the first tab.
 */
public class Tab2 extends SourceTabsActivity {

    public static ViewPager viewPager;

    @Override
    protected Fragment[] newPages() {
        return new Fragment[]{new FragmentImage_business(), new FragmentsVideo_business(), new Saved_Img_business(), new Saved_videos_businuess()};
    }

    @Override
    protected int startPage(Bundle extras) {
        return firstSet(extras, "WAB_re_photos", "WAB_re_videos", "WAB_saved_photos", "WAB_saved_videos");
    }

    @Override
    protected void setPager(ViewPager pager) {
        viewPager = pager;
    }
}
