/*
 * Backs a FragmentPagerAdapter with two parallel lists, fragments and titles, which addTabs always
 * grows together, so index i of each belongs to the same page.
 */
package com.ixvanor.whatstatus.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments with a title each, in the order addTabs was called. */
public class ViewPager extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPager(FragmentManager fm) {
        // With this behaviour only the page on screen reaches RESUMED; the others are held at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Pages keep the order of addTabs calls; getItem and getPageTitle index straight into the
     * lists, so an index past the last tab throws.
     */
    public void addTabs(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
