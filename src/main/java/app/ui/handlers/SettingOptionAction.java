package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixvanor.whatstatus.Activities.LanguageActivity;
import com.ixvanor.whatstatus.Activities.SettingActivity;
import com.google.android.gms.internal.measurement.m4_2;

import common.Checks;
import core.Unit;
import databinding.SettingBinding;
import functions.NoArgFunction;
import lambdas.Lambda;
import prefs.SharedPreferencesUtils;

/**
 * One class serves several setting rows. actionId picks the row, and both invoke and performAction
 * switch on it.
 */
public final class SettingOptionAction extends Lambda implements NoArgFunction {
    public final int actionId;
    public final SettingActivity settingActivity;

    public SettingOptionAction(SettingActivity settingActivity, int value) {
        super(0);
        this.actionId = value;
        this.settingActivity = settingActivity;
    }

    /**
     * Every actionId runs performAction. The result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (actionId) {
            case 0:
                performAction();
                return unit;
            case 1:
                performAction();
                return unit;
            case 2:
                performAction();
                return unit;
            case 3:
                performAction();
                return unit;
            case 4:
                performAction();
                return unit;
            case 5:
                performAction();
                return unit;
            case 6:
                performAction();
                return unit;
            case 7:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }

    /**
     * Every branch except case 2 stores a different string under "settings" and then finishes this
     * screen. Case 2 opens the language picker and leaves this screen open. Negative ids and ids
     * above 7 fall to default and store "savedb".
     */
    public final void performAction() {
        int i = actionId;
        SettingActivity settingActivity = this.settingActivity;
        switch (i) {
            case 0:
                m4_2 sharedPreferencesWrapper = settingActivity.sharedPreference;
                // This throws if sharedPreference has not been assigned yet, so nothing is written
                // and the screen stays open.
                if (sharedPreferencesWrapper == null) {
                    Checks.throwUninitialized("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper.V("settings", "imaged");
                settingActivity.finish();
                return;
            case 1:
                m4_2 sharedPreferencesWrapper2 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper2 == null) {
                    Checks.throwUninitialized("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper2.V("settings", "videosd");
                settingActivity.finish();
                return;
            case 2:
                SettingBinding binding = settingActivity.getBinding();
                SharedPreferencesUtils sharedPreferencesUtils = settingActivity.sharedPreferencesUtils;
                if (sharedPreferencesUtils == null) {
                    Checks.throwUninitialized("sharedPreferencesUtills");
                    throw null;
                }
                // The preferences are re-read in mode 0 (private) on every tap and cached back on
                // the utils object, so the label shows the latest stored name.
                SharedPreferences sharedPreferences = ((Context) sharedPreferencesUtils.context).getSharedPreferences((String) sharedPreferencesUtils.prefsName, 0);
                sharedPreferencesUtils.preferences = sharedPreferences;
                // "English" is shown when no language name has been stored yet.
                binding.selectedLanguageText.setText(sharedPreferences.getString("selectedLangName", "English"));
                Intent intent = new Intent(settingActivity, LanguageActivity.class);
                // The splash flow opens the same screen with "secondTime" under this key. Here the
                // value "selectLanguage" marks the launch from settings.
                intent.putExtra("whatsAppStatus", "selectLanguage");
                settingActivity.startActivity(intent);
                return;
            case 3:
                m4_2 sharedPreferencesWrapper3 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper3 == null) {
                    Checks.throwUninitialized("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper3.V("settings", "image");
                settingActivity.finish();
                return;
            case 4:
                m4_2 sharedPreferencesWrapper4 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper4 == null) {
                    Checks.throwUninitialized("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper4.V("settings", "videosWA");
                settingActivity.finish();
                return;
            case 5:
                m4_2 sharedPreferencesWrapper5 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper5 == null) {
                    Checks.throwUninitialized("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper5.V("settings", "saved");
                settingActivity.finish();
                return;
            case 6:
                m4_2 sharedPreferencesWrapper6 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper6 == null) {
                    Checks.throwUninitialized("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper6.V("settings", "imageb");
                settingActivity.finish();
                return;
            case 7:
                m4_2 sharedPreferencesWrapper7 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper7 == null) {
                    Checks.throwUninitialized("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper7.V("settings", "videosWAB");
                settingActivity.finish();
                return;
            default:
                m4_2 sharedPreferencesWrapper8 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper8 == null) {
                    Checks.throwUninitialized("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper8.V("settings", "savedb");
                settingActivity.finish();
                return;
        }
    }
}
