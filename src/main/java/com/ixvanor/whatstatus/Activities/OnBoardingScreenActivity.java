package com.ixvanor.whatstatus.Activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.media.d_2;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixvanor.whatstatus.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import g9.c0_2;

import h.m_2;

import app.ui.handlers.ForwardingPageListener;
import app.ui.handlers.OnboardingNextClickListener;

import java.util.ArrayList;

import utils.SharedPreferencesUtils;

/**
 * Onboarding screen made of a pager with a dots indicator, a cross icon and a next button. The
 * cross and next buttons both use OnboardingNextClickListener, with modes 0 and 1 respectively.
 */
public final class OnBoardingScreenActivity extends m_2 {
    public d_2 binding;
    /**
     * The three onboarding page layouts, listed in a fixed order.
     */
    public final ArrayList layoutIds = ta.i_2.s(new Integer[]{R.layout.onboarding_1, R.layout.onboarding_2, R.layout.onboarding_3});
    public static final int NO_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.AppThemeMain);
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_on_boarding_screen, null, false);
        // Same required-view pattern as elsewhere: root holds the id being checked, so a null
        // lookup falls through to the throw naming it.
        int root = R.id.arrow;
        ImageView arrow = (ImageView)c0_2.j(inflate, R.id.arrow);
        if (arrow != null) {
            root = R.id.consArrow;
            ConstraintLayout consArrow = (ConstraintLayout)c0_2.j(inflate, R.id.consArrow);
            if (consArrow != null) {
                root = R.id.crossIcon;
                ImageView crossIcon = (ImageView)c0_2.j(inflate, R.id.crossIcon);
                if (crossIcon != null) {
                    root = R.id.dot1;
                    DotsIndicator dotsIndicator = (DotsIndicator)c0_2.j(inflate, R.id.dot1);
                    if (dotsIndicator != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout)inflate;
                        root = R.id.next;
                        ConstraintLayout next = (ConstraintLayout)c0_2.j(inflate, R.id.next);
                        if (next != null) {
                            root = R.id.view_pager;
                            ViewPager viewPager = (ViewPager)c0_2.j(inflate, R.id.view_pager);
                            if (viewPager != null) {
                                this.binding = new d_2(rootLayout, arrow, consArrow, crossIcon, dotsIndicator, rootLayout, next, viewPager);
                                this.setContentView((ConstraintLayout)this.getBinding().z);
                                Configuration configuration = this.getResources().getConfiguration();
                                ta.h_2.j("getResources().configuration", configuration);
                                // In right-to-left layouts the arrow image is turned 180 degrees
                                // so it points in the reading direction.
                                if (configuration.getLayoutDirection() == 1) {
                                    ((ImageView)this.getBinding().A).setRotation(180.0F);
                                }

                                vc.d_2 indicator = (DotsIndicator)this.getBinding().D;
                                ViewPager pager = (ViewPager)this.getBinding().G;
                                ta.h_2.j("binding.viewPager", pager);
                                // The dots follow the pager only once setViewPager is called. The
                                // null check above guarantees the pager exists.
                                indicator.setViewPager(pager);
                                ((ImageView)this.getBinding().C).setOnClickListener(new OnboardingNextClickListener(this, 0));
                                ((ConstraintLayout)this.getBinding().F).setOnClickListener(new OnboardingNextClickListener(this, 1));
                                ((ViewPager)this.getBinding().G).a(new ForwardingPageListener(0, this));
                                return;
                            }
                        }
                    }
                }
            }
        }

        String resourceName = inflate.getResources().getResourceName(root);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Never returns null. If binding is unset, ta.h_2.F is called, and should that return, throw
     * null raises a NullPointerException.
     */
    public final d_2 getBinding() {
        d_2 binding = this.binding;
        if (binding == null) {
            ta.h_2.F("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        ta.h_2.k("newBase", newBase);
        String langCode = (new SharedPreferencesUtils(newBase)).getLanguageCode();
        // With a stored language code, the base context is wrapped for that language before
        // resources are loaded.
        if (langCode != null) {
            super.attachBaseContext(SharedPreferencesUtils.wrapContext(newBase, langCode));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
