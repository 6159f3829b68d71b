/*
 * Drives the old privacy page and the exit screen under Robolectric and checks the intents they
 * start. Each test builds its activity with setup(), which runs create, start and resume. It then
 * clicks views found by their displayed text or by id, and reads the next started intent from the
 * activity's shadow. The exit test builds ExitActivity from the intent that the home screen's back
 * press starts.
 */
package com.ixvanor.whatstatus.oldversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.activities.ExitActivity;
import com.ixvanor.whatstatus.activities.MainActivity;
import com.ixvanor.whatstatus.activities.PrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old privacy page (from the drawer) and the exit screen (back on home). */
@RunWith(RobolectricTestRunner.class)
public class OldPrivacyExitTest {

    @Test
    public void privacyPageShowsItsTextOpensReadMoreAndCloses() {
        PrivacyPolicy page = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(OldScreens.withText(root, page.getString(R.string.privacy_policy_txt)).isShown());

        OldScreens.withText(root, page.getString(R.string.read_more)).performClick();
        // getNextStartedActivity pops the oldest unread started intent, so each read sees the
        // intent of the click just before it.
        Intent readMore = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, readMore.getAction());
        assertEquals("http://privacy.example/", readMore.getDataString());

        // Cancel starts nothing and only finishes the page, so isFinishing is the only check.
        OldScreens.withText(root, page.getString(R.string.cancel)).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void exitScreenAsksForReviewOffersRateAndLeavesTheApp() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The back press on home must start an activity, and ExitActivity is built from that very
        // intent so it sees whatever extras home passed.
        home.onBackPressed();
        Intent toExit = shadowOf(home).getNextStartedActivity();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, toExit).setup().get();
        assertTrue(exit.findViewById(R.id.rating_bar).isShown());

        exit.findViewById(R.id.rateus).performClick();
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + exit.getPackageName(), rate.getDataString());

        // Exit sends the user to the launcher with a MAIN intent in the HOME category and finishes
        // itself.
        exit.findViewById(R.id.exit).performClick();
        Intent home2 = shadowOf(exit).getNextStartedActivity();
        assertNotNull(home2);
        assertEquals(Intent.ACTION_MAIN, home2.getAction());
        assertTrue(home2.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(exit.isFinishing());
    }
}
