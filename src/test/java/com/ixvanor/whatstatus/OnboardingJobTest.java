package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** N3: the slides page forward with the next button and the progress, and the last one leaves for the main screen. */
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
}
