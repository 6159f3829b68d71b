package app.ui;

import androidx.lifecycle.Lifecycle;

import i1.q0_2;

import pager.BaseFragmentAdapter;

import java.util.ArrayList;

/**
 * Holds the caller's list itself, so later changes to it change the page count.
 */
public final class MediaPagerAdapter extends BaseFragmentAdapter {
    public final ArrayList items;

    public MediaPagerAdapter(ArrayList list, q0_2 fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
