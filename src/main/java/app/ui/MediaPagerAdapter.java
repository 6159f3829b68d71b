/*
 * Feeds a ViewPager2 from a list the caller owns: page n is the element at index n, so every
 * element must be a Fragment or the cast fails, and the page count follows the list's current
 * size.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class MediaPagerAdapter extends FragmentStateAdapter {
    public final ArrayList items;

    public MediaPagerAdapter(ArrayList list, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.items = list;
    }

    @Override
    public final Fragment createFragment(int position) {
        return (Fragment) this.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
