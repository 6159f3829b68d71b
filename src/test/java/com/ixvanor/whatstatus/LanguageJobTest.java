/*
 * Robolectric tests of the language screen. A chosen language is saved in the "WhatsApp Status
 * Save" preferences, and the screen then opens the paywall or the settings depending on the
 * "firstRun" flag. Pressing back on a first run opens onboarding, and a later activity takes the
 * stored language into its configuration. Each test builds its activities fresh and advances the
 * main looper by hand to fire the delayed navigation.
 */
package com.ixvanor.whatstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import com.ixvanor.whatstatus.Activities.LanguageActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2;
import com.ixvanor.whatstatus.Activities.SettingActivity;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The language list shows the languages; the choice is stored, leads on, and the next screen takes it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {

    @After
    public void resetLocale() {
        // The default locale is put back to US after each test, so a language applied in one test
        // does not carry into the next.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndLeadsToThePaywall() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.langRecyclerId);
        assertEquals(22, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 1080 by 6000 pixels so that its rows get
        // bound and findViewHolderForAdapterPosition can return a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);

        // Position 1 holds Afrikaans, which is why the stored position is expected to be 1 and the
        // stored code "af".
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Afrikaans - Afrikaans", ((TextView) row.findViewById(R.id.lang_name_txt_id)).getText().toString());
        row.performClick();

        activity.findViewById(R.id.layoutNext).performClick();
        SharedPreferences prefs = activity.getSharedPreferences("WhatsApp Status Save", Context.MODE_PRIVATE);
        assertEquals("af", prefs.getString("selectedLangCode", null));
        assertEquals("Afrikaans - Afrikaans", prefs.getString("selectedLangName", null));
        assertEquals(1, prefs.getInt("setSelectedLangPos", -1));

        // first run ("firstRun" not set): after the short delay the paywall opens and this screen closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Without the 600 ms idle the delayed start would not have run yet, and
        // getNextStartedActivity would return null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppPerchesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // every screen's attachBaseContext takes the stored language
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("af", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void backOnTheFirstRunAndNextOnALaterStartLeadOn() {
        // first run, back without a choice: the onboarding opens
        LanguageActivity first = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Back is pressed before any row or next is clicked, so no choice is stored and firstRun
        // is still unset.
        first.onBackPressed();
        assertEquals(OnBoardingActivity2.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // after the first run, opened by the splash again (no extra): next leads to the settings, marked as changed
        new SharedPreferencesWrapper(first, 22).putBoolean("firstRun", true);
        // With firstRun stored as true, this fresh instance takes the later-start path, and next
        // leads on even though no row was chosen.
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        activity.findViewById(R.id.layoutNext).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // The settings screen learns of the change through an extra whose key and value are both
        // "LanguageChange".
        assertEquals("LanguageChange", next.getStringExtra("LanguageChange"));
    }
}
