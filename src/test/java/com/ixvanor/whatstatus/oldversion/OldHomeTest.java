/*
 * Checks the home activity and the screens it leads to, under Robolectric. Its source cards,
 * switch and drawer items start a router activity carrying a string extra, and the router forwards
 * the same extra to one of five tab activities and then finishes. Drawer entries and the back key
 * start the share, rate, privacy, auto-save and exit screens. A language picked in the drawer is
 * stored and becomes the locale of the screens started afterwards. leadsTo reads home's next
 * started intent, so each tap must be checked before the next one queues another start.
 */
package com.ixvanor.whatstatus.oldversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;

import com.google.android.material.navigation.NavigationView;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.activities.ActivityMain;
import com.ixvanor.whatstatus.activities.AutoSave;
import com.ixvanor.whatstatus.activities.ExitActivity;
import com.ixvanor.whatstatus.activities.MainActivity;
import com.ixvanor.whatstatus.activities.PrivacyPolicy;
import com.ixvanor.whatstatus.activities.SelectLanguage;
import com.ixvanor.whatstatus.tablayout.Tab1;
import com.ixvanor.whatstatus.tablayout.Tab2;
import com.ixvanor.whatstatus.tablayout.Tab3;
import com.ixvanor.whatstatus.tablayout.Tab4;
import com.ixvanor.whatstatus.tablayout.Tab5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

/**
 * The old home screen (behind the splash's installer check): its source cards and drawer items,
 * the router's step to Tab1..Tab5, and the language picker of the drawer with the locale that
 * every old screen then applies in attachBaseContext.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    /** Taps a view of home, checks the router intent, and runs the router (storage granted) to its tab. */
    private static void tapLeadsTo(MainActivity main, int viewId, String key, String value, Class<?> tab) {
        // The click and the router check happen back to back, so the start read in leadsTo is the
        // one this tap queued.
        main.findViewById(viewId).performClick();
        leadsTo(main, key, value, tab);
    }

    /**
     * Consumes home's next start and expects it to target the router with key mapped to value. It
     * then builds the router from that intent and expects the router's own next start to target
     * tab with the same extra. The router must be finishing, so it does not stay open after
     * forwarding.
     */
    private static void leadsTo(MainActivity main, String key, String value, Class<?> tab) {
        Intent toRouter = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), toRouter.getComponent().getClassName());
        assertEquals(value, toRouter.getStringExtra(key));
        ActivityMain router = Robolectric.buildActivity(ActivityMain.class, toRouter).setup().get();
        Intent toTab = shadowOf(router).getNextStartedActivity();
        assertEquals(tab.getName(), toTab.getComponent().getClassName());
        assertEquals(value, toTab.getStringExtra(key));
        assertTrue(router.isFinishing());
    }

    @Test
    public void sourceCardsAndDrawerSourcesReachTheirTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage read is granted so the router starts the tab itself; leadsTo expects a tab start
        // as the router's next start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Arguments are view, extra key, expected value and target tab; key and value can differ,
        // e.g. key Wtsap_data carries Wtsap to Tab1.
        tapLeadsTo(main, R.id.whatsapp_msngr, "Wtsap_data", "Wtsap", Tab1.class);
        tapLeadsTo(main, R.id.whatsapp_paralel, "Wtsap_paralel", "Wtsap_paralel", Tab3.class);
        tapLeadsTo(main, R.id.saveall, "Wtsap_data_saved", "Wtsap_saved", Tab5.class);

        // the switch to the business cards is stored and shows them
        main.findViewById(R.id.swtch_wtsap).performClick();
        // After the switch, the business card is shown, the whatsapp_msngr card is hidden, and
        // MyPrefs_Auto holds "data" under key "data".
        assertTrue(main.findViewById(R.id.whatsapp_business).isShown());
        assertFalse(main.findViewById(R.id.whatsapp_msngr).isShown());
        assertEquals("data", app.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE).getString("data", null));
        tapLeadsTo(main, R.id.whatsapp_business, "Wtsap_data_business", "Wtsap_business", Tab2.class);
        tapLeadsTo(main, R.id.whtsap_paralel_businuess, "Whatsapp_paralel_business", "paralel_business", Tab4.class);

        // Menu items are fired straight through the drawer's menu with flags 0, without opening
        // the drawer.
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.wab_saved_p, 0);
        // Drawer entries use the same string as extra key and value.
        leadsTo(main, "WAB_P_saved_photos", "WAB_P_saved_photos", Tab4.class);
        drawer.getMenu().performIdentifierAction(R.id.wa_allsaved_videos, 0);
        leadsTo(main, "Wtsap_data_savedall_video", "Wtsap_data_savedall_video", Tab5.class);
    }

    @Test
    public void drawerAndButtonsOpenShareRatePrivacyAutoSaveAndExit() {
        // Storage is not granted here, and none of these actions goes through the router.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);

        drawer.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. Only the end of the text is
        // checked: it must end with the store listing link for this package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + main.getPackageName()));

        drawer.getMenu().performIdentifierAction(R.id.rate_us, 0);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a market: URI built from the app's own package name.
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());

        drawer.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back on home starts the exit screen instead of only closing.
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The auto-save entry is found by its visible string-resource text instead of an id. After
        // it starts AutoSave, home must be finishing.
        OldScreens.withText(main.getWindow().getDecorView(), main.getString(R.string.auto_saving)).performClick();
        assertEquals(AutoSave.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** First-run language choice (the splash's picker, reached here from the drawer) and the locale it sets. */
    @Test
    public void languagePickedInDrawerIsStoredAndAppliedByTheOldScreens() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.language, 0);

        // With nothing stored yet, the picker opens with English checked.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertTrue(((RadioButton) picker.findViewById(R.id.english)).isChecked());
        picker.findViewById(R.id.french).performClick();
        // French then OK stores both the name and the code in the "preferences" file, hides the
        // dialog and finishes home.
        picker.findViewById(R.id.ok).performClick();

        SharedPreferences prefs = app.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        assertEquals("French", prefs.getString("Language", null));
        assertEquals("fr", prefs.getString("LanguageCode", null));
        assertFalse(picker.isShowing());
        assertTrue(main.isFinishing());

        // the restarted home and the screens after it come up in French, and home does not restart again
        Intent restart = shadowOf(main).getNextStartedActivity();
        // The restarted home must come up in fr and must not start itself again, because the
        // stored code now matches the applied locale.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("fr", language(home));
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        Intent toExit = shadowOf(home).getNextStartedActivity();
        // The exit screen reached by back and a privacy screen built with no intent both come up
        // in fr, so the locale comes from what was stored.
        assertEquals("fr", language(Robolectric.buildActivity(ExitActivity.class, toExit).setup().get()));
        assertEquals("fr", language(Robolectric.buildActivity(PrivacyPolicy.class).setup().get()));
    }

    /** A stored language code that the applied locale does not match restarts home once, in place of this one. */
    @Test
    public void aStaleLanguageCodeRestartsHomeOnce() {
        // Name English with code fr: commit writes synchronously, so the first home built sees
        // this mismatch. It then starts one new home and finishes.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putString("Language", "English").putString("LanguageCode", "fr").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** OK on a new language in the picker asks for the agreement once. */
    @Test
    public void theLanguagePickersOkAsksForTheAgreementOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // main is passed as both constructor arguments. The agreement callback is swapped for a
        // counter so only the number of requests is observed.
        SelectLanguage picker = new SelectLanguage(main, main);
        int[] asked = {0};
        picker.setShowUserAgreement(() -> asked[0]++);
        picker.showSelectLanguageDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.french).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Three seconds of looper time let any delayed post after OK run; the count must be
        // exactly 1, neither 0 nor 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, asked[0]);
    }

    /**
     * Reads the first locale of the activity's resource configuration and returns its language
     * code, such as fr.
     */
    private static String language(Activity activity) {
        Locale locale = activity.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }
}
