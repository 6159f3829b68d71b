package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ui.MediaPagerAdapter;

/** N8: the saved-statuses container: image and video pages, the search field, back steps. */
@RunWith(RobolectricTestRunner.class)
public class SavedStatusesJobTest {

    @Test
    public void pagesSearchAndBack() {
        MainLayoutActivity activity = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        activity.getBinding().savedCons.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedStatusFragment fragment = (DownloadedStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // the pages are built on IO and attached on the main thread
        ViewPager2 pager = fragment.getBinding().viewPager;
        for (int i = 0; i < 50 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        MediaPagerAdapter adapter = (MediaPagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertTrue(adapter.createFragment(0) instanceof DownloadImageFragment);
        assertTrue(adapter.createFragment(1) instanceof DownloadedVideosFragment);

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getColor(R.color.notDescriptionTextColor), fragment.getBinding().tabTwo.getCurrentTextColor());

        // back arrow: clears the search text, then returns to the first page, then finishes
        EditText search = fragment.getBinding().searchView.findViewById(R.id.search_src_text);
        search.setText("abc");
        fragment.getBinding().backArrow.performClick();
        assertEquals("", search.getText().toString());
        fragment.getBinding().backArrow.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        fragment.getBinding().backArrow.performClick();
        assertTrue(activity.isFinishing());
    }
}
