package com.ixvanor.whatstatus.tablayout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.fragments.FragmentImage;
import com.ixvanor.whatstatus.fragments.FragmentsVideo;
import com.ixvanor.whatstatus.fragments.Saved_Img;
import com.ixvanor.whatstatus.fragments.Saved_videos;

/**
 * WhatsApp: status images, status videos, saved images and saved videos, one tab each. ActivityMain
 * starts it; the extra WA_re_photos / WA_re_videos / WA_saved_photos / WA_saved_videos picks the first tab.
 */
public class Tab1 extends SourceTabsActivity {

    public static ViewPager viewPager;

    @Override
    protected Fragment[] newPages() {
        return new Fragment[]{new FragmentImage(), new FragmentsVideo(), new Saved_Img(), new Saved_videos()};
    }

    @Override
    protected int startPage(Bundle extras) {
        return firstSet(extras, "WA_re_photos", "WA_re_videos", "WA_saved_photos", "WA_saved_videos");
    }

    @Override
    protected void setPager(ViewPager pager) {
        viewPager = pager;
    }
}
