package com.ixvanor.whatstatus;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own resources are linked by aapt and inflate, through the generated R, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void splashLayoutHoldsTheViewsSplashActivityLooksUp() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeMain);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_splash, null, false);
        for (int id : new int[] {R.id.adLoadingText, R.id.animation_view, R.id.app_icon, R.id.bg,
                R.id.preCons, R.id.txt, R.id.videoViewExo}) {
            assertNotNull(root.getResources().getResourceName(id), root.findViewById(id));
        }
    }
}
