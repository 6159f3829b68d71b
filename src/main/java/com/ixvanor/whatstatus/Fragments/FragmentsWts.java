/*
 * Builds a tabbed pager screen whose tabs and starting tab depend on which string argument key was
 * passed to the fragment. onCreateView inflates the layout and reads thirteen argument strings,
 * then walks an if/else chain in fixed priority order. The first non-null key picks one of three
 * tab sets (two saved-all tabs, four regular tabs, or four tabs from the _pr classes) and may also
 * pick a starting index. Each branch fills a ViewPager adapter backed by the child fragment
 * manager, attaches it, and links the TabLayout to the pager. adWidth converts the screen width
 * from pixels to density-independent units.
 */
package com.ixvanor.whatstatus.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.adapters.ViewPager;
import com.google.android.material.tabs.TabLayout;

public class FragmentsWts extends Fragment {
    /**
     * Holds the tab titles and fragments in insertion order; a new one is built on every
     * onCreateView call, so tabs are never carried over when the view is recreated.
     */
    ViewPager adapter;
    TabLayout tabLayout;
    androidx.viewpager.widget.ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_whts, container, false);
        // getArguments() must return a Bundle here, otherwise this line throws a
        // NullPointerException. The values only matter for being null or not; apart from the log
        // lines their contents are never read.
        String data = getArguments().getString("Wtsap_data");
        String data2 = getArguments().getString("Wtsap_data_saved");
        String data3 = getArguments().getString("Wtsap_paralel");
        String data4 = getArguments().getString("WA_re_photos");
        String data5 = getArguments().getString("WA_re_videos");
        String data6 = getArguments().getString("WA_saved_photos");
        String data7 = getArguments().getString("WA_saved_videos");
        String data8 = getArguments().getString("WA_P_re_photos");
        String data9 = getArguments().getString("WA_P_re_videos");
        String data10 = getArguments().getString("WA_P_saved_photos");
        String data11 = getArguments().getString("WA_P_saved_videos");
        String data12 = getArguments().getString("Wtsap_data_savedall_img");
        String data13 = getArguments().getString("Wtsap_data_savedall_video");
        System.out.println("message " + data5);
        viewPager = v.findViewById(R.id.viewPager_wa);
        tabLayout = v.findViewById(R.id.tab_layout_wa);
        // The child fragment manager ties the tab fragments' lifecycle to this fragment rather
        // than to the activity.
        adapter = new ViewPager(getChildFragmentManager());

        // The order of these checks sets the priority. If both "Wtsap_data_savedall_img" and
        // "WA_re_photos" are present, the first test wins and the screen shows the two saved-all
        // tabs, opened on index 0.
        if (data12 != null) {
            adapter.addTabs("Saved Images", new Img_SavedAll());
            adapter.addTabs("Saved Videos", new Video_SavedAll());
            viewPager.setAdapter(adapter);
            // The current item is set before setupWithViewPager, so the TabLayout shows that tab
            // as selected from the start.
            viewPager.setCurrentItem(0);
            tabLayout.setupWithViewPager(viewPager);
            System.out.println("message-data : " + data12 + " " + data13);
        } else if (data13 != null) {
            adapter.addTabs("Saved Images", new Img_SavedAll());
            adapter.addTabs("Saved Videos", new Video_SavedAll());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(1);
            tabLayout.setupWithViewPager(viewPager);
            System.out.println("message-data : " + data12 + " " + data13);
        } else if (data2 != null) {
            adapter.addTabs("Saved Images", new Img_SavedAll());
            adapter.addTabs("Saved Videos", new Video_SavedAll());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data4 != null) {
            adapter.addTabs("Images", new FragmentImage());
            adapter.addTabs("Videos", new FragmentsVideo());
            adapter.addTabs("Saved Images", new Saved_Img());
            adapter.addTabs("Saved Videos", new Saved_videos());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data5 != null) {
            adapter.addTabs("Images", new FragmentImage());
            adapter.addTabs("Videos", new FragmentsVideo());
            adapter.addTabs("Saved Images", new Saved_Img());
            adapter.addTabs("Saved Videos", new Saved_videos());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(1);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data6 != null) {
            adapter.addTabs("Images", new FragmentImage());
            adapter.addTabs("Videos", new FragmentsVideo());
            adapter.addTabs("Saved Images", new Saved_Img());
            adapter.addTabs("Saved Videos", new Saved_videos());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(2);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data7 != null) {
            adapter.addTabs("Images", new FragmentImage());
            adapter.addTabs("Videos", new FragmentsVideo());
            adapter.addTabs("Saved Images", new Saved_Img());
            adapter.addTabs("Saved Videos", new Saved_videos());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(3);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data8 != null) {
            adapter.addTabs("Images", new FragmentImage_pr());
            adapter.addTabs("Videos", new FragmentVideo_pr());
            adapter.addTabs("Saved Images", new Saved_Img_pr());
            adapter.addTabs("Saved Videos", new Saved_videos_pr());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data9 != null) {
            adapter.addTabs("Images", new FragmentImage_pr());
            adapter.addTabs("Videos", new FragmentVideo_pr());
            adapter.addTabs("Saved Images", new Saved_Img_pr());
            adapter.addTabs("Saved Videos", new Saved_videos_pr());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(1);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data10 != null) {
            adapter.addTabs("Images", new FragmentImage_pr());
            adapter.addTabs("Videos", new FragmentVideo_pr());
            adapter.addTabs("Saved Images", new Saved_Img_pr());
            adapter.addTabs("Saved Videos", new Saved_videos_pr());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(2);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data11 != null) {
            adapter.addTabs("Images", new FragmentImage_pr());
            adapter.addTabs("Videos", new FragmentVideo_pr());
            adapter.addTabs("Saved Images", new Saved_Img_pr());
            adapter.addTabs("Saved Videos", new Saved_videos_pr());
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(3);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data != null) {
            adapter.addTabs("Images", new FragmentImage());
            adapter.addTabs("Videos", new FragmentsVideo());
            adapter.addTabs("Saved Images", new Saved_Img());
            adapter.addTabs("Saved Videos", new Saved_videos());

            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        } else if (data3 != null) {
            adapter.addTabs("Images", new FragmentImage_pr());
            adapter.addTabs("Videos", new FragmentVideo_pr());
            adapter.addTabs("Saved Images", new Saved_Img_pr());
            adapter.addTabs("Saved Videos", new Saved_videos_pr());
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);

        }
        // When no key matched, no adapter is set, so the pager and tab strip stay empty; the view
        // is returned either way.
        return v;
    }

    /**
     * Returns the screen width in dp by dividing the pixel width by the density. For example, 1080
     * px at density 3.0 gives 360, and the int cast drops any fraction.
     */
    private int adWidth() {
        // getActivity() must be non-null, so this only works while the fragment is attached to an
        // activity.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        return ((int) (adWidthPixels / density));
    }
}
