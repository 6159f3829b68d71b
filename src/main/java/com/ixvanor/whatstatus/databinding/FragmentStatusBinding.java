/*
 * Inflates the status-screen layout and finds each header, tab, indicator and pager view by id
 * once, so callers use fields instead of repeated lookups. inflate is the only way in because the
 * constructor is private.
 */
package com.ixvanor.whatstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.R;

/**
 * View binding of res/layout/fragment_status.xml, the header, three tabs and pager of the WhatsApp
 * and WhatsApp Business status screens. Pages: firstTab 0, thirdTab 1, secondTab 2.
 */
public final class FragmentStatusBinding {
    public final ConstraintLayout root;
    public final ImageView startIcon;
    public final TextView titleText;
    public final ConstraintLayout savedTabLayout;
    public final SearchView searchView;
    public final ImageView endIcon;
    public final TextView firstTab;
    public final TextView thirdTab;
    public final TextView secondTab;
    public final View indicatorImages;
    public final View indicatorVideos;
    public final View indicatorSaved;
    public final ViewPager2 viewPager;

    /**
     * findViewById searches the root and its subtree; an id absent from the layout leaves its
     * field null rather than failing here.
     */
    private FragmentStatusBinding(ConstraintLayout root) {
        this.root = root;
        this.startIcon = root.findViewById(R.id.startIcon);
        // Bound from R.id.heading, not an id named titleText.
        this.titleText = root.findViewById(R.id.heading);
        this.savedTabLayout = root.findViewById(R.id.savedTabLayout);
        this.searchView = root.findViewById(R.id.searchView);
        this.endIcon = root.findViewById(R.id.endIcon);
        this.firstTab = root.findViewById(R.id.firstTab);
        this.thirdTab = root.findViewById(R.id.thirdTab);
        this.secondTab = root.findViewById(R.id.secondTab);
        this.indicatorImages = root.findViewById(R.id.indicatorImages);
        this.indicatorVideos = root.findViewById(R.id.indicatorVideos);
        this.indicatorSaved = root.findViewById(R.id.indicatorSaved);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    public static FragmentStatusBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes get no parent params until the
        // caller adds it to a container. The cast throws ClassCastException if the layout's root
        // is not a ConstraintLayout.
        return new FragmentStatusBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_status, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
