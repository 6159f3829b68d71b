/*
 * Inflates activity_on_boarding2 detached and resolves five child views by id once, in the private
 * constructor; inflate is the only way to build one.
 */
package com.ixvanor.whatstatus.databinding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.R;

/** View binding of res/layout/activity_on_boarding2.xml. */
public final class ActivityOnBoarding2Binding {
    public final ConstraintLayout root;
    public final ViewPager2 viewPager;
    public final ConstraintLayout container;
    public final ConstraintLayout nextButton;
    public final TextView textView;
    public final ProgressBar progressBar;

    private ActivityOnBoarding2Binding(ConstraintLayout root) {
        this.root = root;
        // This is a ViewPager2, which takes a RecyclerView adapter, unlike the classic ViewPager
        // held by ActivityOnBoardingScreenBinding.
        this.viewPager = root.findViewById(R.id.viewPager);
        this.container = root.findViewById(R.id.container);
        this.nextButton = root.findViewById(R.id.nextButton);
        this.textView = root.findViewById(R.id.textView);
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityOnBoarding2Binding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a ConstraintLayout; the root is not
        // attached to any parent until the caller sets it as content.
        return new ActivityOnBoarding2Binding((ConstraintLayout) inflater.inflate(R.layout.activity_on_boarding2, null, false));
    }
}
