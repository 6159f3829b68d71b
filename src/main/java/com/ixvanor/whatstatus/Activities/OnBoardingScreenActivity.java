/*
 * Runs a three-page onboarding flow. onCreate inflates the layout, checks that each required view
 * exists and builds the binding, then fills a ViewPager through an inline adapter that inflates
 * one page per entry of layoutIds. The dots indicator is linked to the pager, and the cross icon,
 * the next button and page changes are each handed to a listener that gets this activity. As in
 * the other activity, attachBaseContext applies a stored language before onCreate runs.
 */
package com.ixvanor.whatstatus.Activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.databinding.ActivityOnBoardingScreenBinding;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.ui.handlers.ForwardingPageListener;
import app.ui.handlers.OnboardingNextClickListener;

import java.util.ArrayList;

import app.prefs.SharedPreferencesUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingScreenActivity extends AppCompatActivity {
    public ActivityOnBoardingScreenBinding binding;
    /**
     * List order is page order: position 0 inflates onboarding_1 and so on; the raw list holds
     * Integer values, which the adapter casts back.
     */
    public final ArrayList layoutIds = CollectionsKt.arrayListOf(new Integer[]{R.layout.onboarding_1, R.layout.onboarding_2, R.layout.onboarding_3});
    public static final int NO_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.AppThemeMain);
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_on_boarding_screen, null, false);
        // root always holds the ID being looked up, so a null lookup leads to an error message
        // naming that view.
        int root = R.id.arrow;
        ImageView arrow = (ImageView)inflate.findViewById(R.id.arrow);
        if (arrow != null) {
            root = R.id.consArrow;
            ConstraintLayout consArrow = (ConstraintLayout)inflate.findViewById(R.id.consArrow);
            if (consArrow != null) {
                root = R.id.crossIcon;
                ImageView crossIcon = (ImageView)inflate.findViewById(R.id.crossIcon);
                if (crossIcon != null) {
                    root = R.id.dot1;
                    DotsIndicator dotsIndicator = (DotsIndicator)inflate.findViewById(R.id.dot1);
                    if (dotsIndicator != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout)inflate;
                        root = R.id.next;
                        ConstraintLayout next = (ConstraintLayout)inflate.findViewById(R.id.next);
                        if (next != null) {
                            root = R.id.view_pager;
                            ViewPager viewPager = (ViewPager)inflate.findViewById(R.id.view_pager);
                            if (viewPager != null) {
                                // The inflated root fills two constructor slots, as the root view
                                // and as a named child.
                                this.binding = new ActivityOnBoardingScreenBinding(rootLayout, arrow, consArrow, crossIcon, dotsIndicator, rootLayout, next, viewPager);
                                this.setContentView((ConstraintLayout)this.getBinding().root);
                                Configuration configuration = this.getResources().getConfiguration();
                                Intrinsics.checkNotNullExpressionValue(configuration, "getResources().configuration");
                                // A direction of 1 is right-to-left, where the arrow is turned 180
                                // degrees so it points the way the pages move.
                                if (configuration.getLayoutDirection() == 1) {
                                    ((ImageView)this.getBinding().arrow).setRotation(180.0F);
                                }

                                DotsIndicator indicator = (DotsIndicator)this.getBinding().dot1;
                                ViewPager pager = (ViewPager)this.getBinding().viewPager;
                                Intrinsics.checkNotNullExpressionValue(pager, "binding.viewPager");
                                // One page per layout of layoutIds, inflated when the pager asks for it.
                                pager.setAdapter(new PagerAdapter() {
                                    @Override
                                    public int getCount() {
                                        // Three pages; changing layoutIds changes the page count
                                        // and the number of dots with no other edits.
                                        return layoutIds.size();
                                    }

                                    @Override
                                    public Object instantiateItem(ViewGroup container, int position) {
                                        // The container is passed only for layout parameters, with
                                        // attachToRoot false, so the page is added exactly once by
                                        // the next line.
                                        View page = getLayoutInflater().inflate((Integer)layoutIds.get(position), container, false);
                                        container.addView(page);
                                        // The page view itself is the key object, which is why
                                        // isViewFromObject can compare by identity.
                                        return page;
                                    }

                                    @Override
                                    public void destroyItem(ViewGroup container, int position, Object object) {
                                        // object is the view that instantiateItem returned for
                                        // this position, so removing it undoes that addView.
                                        container.removeView((View)object);
                                    }

                                    @Override
                                    public boolean isViewFromObject(View view, Object object) {
                                        return view == object;
                                    }
                                });
                                // Called after setAdapter, so the indicator is linked to a pager
                                // that already has its three pages.
                                indicator.setViewPager(pager);
                                ((ImageView)this.getBinding().crossIcon).setOnClickListener(new OnboardingNextClickListener(this, 0));
                                ((ConstraintLayout)this.getBinding().next).setOnClickListener(new OnboardingNextClickListener(this, 1));
                                ((ViewPager)this.getBinding().viewPager).addOnPageChangeListener(new ForwardingPageListener(0, this));
                                // Returning skips the missing-view exception that follows.
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; root names that view.
        String resourceName = inflate.getResources().getResourceName(root);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Never returns null. If binding is unset, throwUninitializedPropertyAccessException is
     * called, and should that return, throw null raises a NullPointerException.
     */
    public final ActivityOnBoardingScreenBinding getBinding() {
        ActivityOnBoardingScreenBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // A non-null stored language code wraps the context through setLocale before onCreate, so
        // the layout direction checked there follows that language; a null code keeps the system
        // context.
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        String langCode = (new SharedPreferencesUtils(newBase)).getSelectedLangCode();
        if (langCode != null) {
            super.attachBaseContext(SharedPreferencesUtils.setLocale(newBase, langCode));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
