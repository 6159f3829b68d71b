// Replacement for com.tbuonomo.viewpagerdotsindicator.DotsIndicator (dotsindicator 4.x, not served):
// a small working page indicator: one round dot per page of the attached ViewPager, the
// current page's dot wider and in the selected colour; it follows page changes and adapter changes.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per adapter page, the selected one wider and recoloured; colours and sizes are fixed
 * because the XML attributes are not read as in the library, and dots do not respond to clicks.
 */
public class DotsIndicator extends FrameLayout {
    private final LinearLayout dotsLayout;
    private int dotsColor = Color.parseColor("#9E9E9E");
    private int selectedDotColor = Color.parseColor("#2196F3");
    private float dotsSizeDp = 12f;
    private float dotsSpacingDp = 4f;
    private float dotsWidthFactor = 2.5f;

    public DotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotsLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(dotsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setViewPager(final ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("You have to set an adapter to the view pager before initializing the dots indicator !");
        }
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refresh(viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
            }
        });
        // The selected dot changes only on onPageSelected, with no width change while scrolling as
        // the library animates.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        refresh(viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
    }

    private void refresh(int pages, int selected) {
        dotsLayout.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(dotsSizeDp * density);
        int margin = Math.round(dotsSpacingDp * density);
        for (int i = 0; i < pages; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            dotsLayout.addView(dot, lp);
        }
        select(Math.max(0, Math.min(selected, pages - 1)));
    }

    private void select(int position) {
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(dotsSizeDp * density);
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            View dot = dotsLayout.getChildAt(i);
            boolean selected = i == position;
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(size / 2f);
            shape.setColor(selected ? selectedDotColor : dotsColor);
            dot.setBackground(shape);
            dot.setSelected(selected);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
            lp.width = selected ? Math.round(size * dotsWidthFactor) : size;
            dot.setLayoutParams(lp);
        }
    }
}
