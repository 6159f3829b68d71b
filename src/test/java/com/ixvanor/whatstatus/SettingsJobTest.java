/*
 * Robolectric tests of SettingActivity's rows. Each test clicks a row and checks what it stored,
 * which activity or intent it started, or whether the screen finished. The first test then starts
 * MainLayoutActivity to confirm that the stored start tab decides which host fragment fills the
 * container.
 */
package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.Activities.LanguageActivity;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.SettingActivity;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The settings rows: start tab, language, rate, share, privacy link and options, back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void startTabChoiceIsStoredAndTheMainScreenOpensOnIt() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Expects English as the language label on a fresh start.
        assertEquals("English", ((TextView) activity.findViewById(R.id.selectedLanguageText)).getText().toString());
        // no interstitial fills, so the option is stored at once and the screen closes
        activity.findViewById(R.id.startWabVideos).performClick();
        // The choice is stored as "videosWAB" under "settings" in the store built with (activity,
        // 22), the same store the main screen reads.
        assertEquals("videosWAB", new SharedPreferencesWrapper(activity, 22).getString("settings", ""));
        assertTrue(activity.isFinishing());

        // the main screen reads it on resume and opens the Business tab
        MainLayoutActivity main = Robolectric.buildActivity(MainLayoutActivity.class).setup().get();
        // Three seconds of looper time let the main screen's start-up work run before its
        // container is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof WBusinessStatusFragment);
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.languageLayout).performClick();
        Intent language = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        // The language screen is opened with the extra "whatsAppStatus" set to "selectLanguage".
        assertEquals("selectLanguage", language.getStringExtra("whatsAppStatus"));

        activity.findViewById(R.id.rateUs).performClick();
        // Only the prefix is checked, so the package id that follows can change.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        activity.findViewById(R.id.shareApp).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.privacyPolicy).performClick();
        // The policy page is opened as a view intent, and its address is the intent's data string.
        assertEquals("http://privacy.studio.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        // consent is not required: the privacy options form shows nothing, its listener hears no error
        activity.findViewById(R.id.privacyOptions).performClick();
        // Idles so that the privacy options form's callback runs before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The listener logs a null where an error would be, and no screen is started.
        assertEquals(" null: ", ShadowLog.getLogsForTag("aaaaaaaa").get(0).msg);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.back).performClick();
        // A plain back starts nothing and only finishes the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // after a language change, back opens the main screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("LanguageChange", "LanguageChange");
        // The "LanguageChange" extra changes what back does: it starts the main screen instead.
        SettingActivity changed = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        changed.findViewById(R.id.back).performClick();
        assertEquals(MainLayoutActivity.class.getName(), shadowOf(changed).getNextStartedActivity().getComponent().getClassName());
    }
}
