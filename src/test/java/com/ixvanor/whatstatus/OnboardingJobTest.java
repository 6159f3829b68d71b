package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2;
import com.ixvanor.whatstatus.Activities.OnBoardingScreenActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The slides page forward with the next button and the progress, and the last one leaves for the main screen;
 * OnBoardingScreenActivity's pages likewise with its next button.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobTest {

    @Test
    public void nextPagesForwardAndTheLastSlideLeaves() {
        OnBoardingActivity2 activity = Robolectric.buildActivity(OnBoardingActivity2.class).setup().get();
        assertEquals(3, activity.binding.viewPager.getAdapter().getItemCount());

        // online: the next button waits while the onboarding interstitial loads, then comes back
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertEquals(View.GONE, activity.binding.nextButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.nextButton.getVisibility());

        // each next pages forward, then waits with the progress while the next interstitial loads
        for (int page = 1; page <= 2; page++) {
            activity.binding.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, activity.binding.viewPager.getCurrentItem());
            assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
            assertFalse(activity.binding.nextButton.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
            assertTrue(activity.binding.nextButton.isEnabled());
        }

        // last slide: no interstitial fills, so DialogAction runs at once
        activity.binding.nextButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainLayoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(new SharedPreferencesWrapper(activity, 22).getBoolean("firstRun", false));
    }

    @Test
    public void onBoardingScreenPagesWithNextAndItsLastPageLeaves() {
        OnBoardingScreenActivity activity = Robolectric.buildActivity(OnBoardingScreenActivity.class).setup().get();
        ViewGroup dots = (ViewGroup) activity.getBinding().dot1.getChildAt(0);
        assertEquals(3, dots.getChildCount());

        // each next turns to the next layout, and the dots follow
        int[] titles = {R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3};
        for (int page = 0; page <= 2; page++) {
            if (page > 0) {
                activity.getBinding().next.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(page, activity.getBinding().viewPager.getCurrentItem());
            assertTrue(dots.getChildAt(page).isSelected());
            ArrayList<View> shown = new ArrayList<>();
            activity.getBinding().viewPager.findViewsWithText(shown, activity.getString(titles[page]), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, shown.size());
        }

        // next on the last page opens the main screen and marks the user as no longer new
        activity.getBinding().next.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainLayoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences("PREFERENCE", 0).getBoolean("isNewbie", true));
    }
}
