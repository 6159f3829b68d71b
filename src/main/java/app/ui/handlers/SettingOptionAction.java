/*
 * A settings screen lambda in which each actionId selects one option. invoke forwards every id to
 * performAction, which does the work. Ids 0, 1, 3 to 7 and any other value store a fixed string
 * under the "settings" key of the activity's preference wrapper, then close the settings screen.
 * Id 2 instead refreshes the shown language name and opens the language picker.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixvanor.whatstatus.Activities.LanguageActivity;
import com.ixvanor.whatstatus.Activities.SettingActivity;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;
import com.ixvanor.whatstatus.databinding.SettingBinding;

import app.prefs.SharedPreferencesUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingOptionAction extends Lambda implements Function0 {
    /**
     * Ids 0 through 7 each have their own branch; any other value falls to the default "savedb"
     * branch.
     */
    public final int actionId;
    public final SettingActivity settingActivity;

    public SettingOptionAction(SettingActivity settingActivity, int value) {
        super(0);
        this.actionId = value;
        this.settingActivity = settingActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every case makes the same call, so this switch never changes the result; the choice is
        // made in performAction.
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

    public final void performAction() {
        int i = actionId;
        SettingActivity settingActivity = this.settingActivity;
        switch (i) {
            case 0:
                // Any id that writes to sharedPreference needs it set on the activity first.
                // Otherwise the check throws UninitializedPropertyAccessException before anything
                // is stored or the screen closes.
                SharedPreferencesWrapper sharedPreferencesWrapper = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                // For example, id 0 writes settings = "imaged" and then closes this screen.
                sharedPreferencesWrapper.putString("settings", "imaged");
                // The write comes before finish, so the value is handed to the wrapper before the
                // screen closes.
                settingActivity.finish();
                return;
            case 1:
                SharedPreferencesWrapper sharedPreferencesWrapper2 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper2.putString("settings", "videosd");
                settingActivity.finish();
                return;
            case 2:
                // Id 2 uses the separate SharedPreferencesUtils helper, not the wrapper. The
                // helper must be set on the activity, otherwise this throws.
                SettingBinding binding = settingActivity.getBinding();
                SharedPreferencesUtils sharedPreferencesUtils = settingActivity.sharedPreferencesUtils;
                if (sharedPreferencesUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesUtills");
                    throw null;
                }
                // The helper's preferences are opened again from its own context and prefName in
                // private mode (0). The result is stored back in its sharedPreferences field, so
                // the helper holds this fresh instance afterwards.
                SharedPreferences sharedPreferences = ((Context) sharedPreferencesUtils.context).getSharedPreferences((String) sharedPreferencesUtils.prefName, 0);
                sharedPreferencesUtils.sharedPreferences = sharedPreferences;
                // The label shows "selectedLangName", or "English" when no name is stored.
                binding.selectedLanguageText.setText(sharedPreferences.getString("selectedLangName", "English"));
                Intent intent = new Intent(settingActivity, LanguageActivity.class);
                // Here the "whatsAppStatus" extra is "selectLanguage", unlike the splash redirect,
                // which sends "secondTime" or no extra.
                intent.putExtra("whatsAppStatus", "selectLanguage");
                // Unlike the other ids, this path leaves the settings screen open.
                settingActivity.startActivity(intent);
                return;
            case 3:
                SharedPreferencesWrapper sharedPreferencesWrapper3 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                // Id 3 writes "image" while id 0 writes "imaged"; each spelling is a separate
                // option.
                sharedPreferencesWrapper3.putString("settings", "image");
                settingActivity.finish();
                return;
            case 4:
                SharedPreferencesWrapper sharedPreferencesWrapper4 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                // Id 4 writes "videosWA" and id 7 writes "videosWAB", while id 1 writes "videosd".
                sharedPreferencesWrapper4.putString("settings", "videosWA");
                settingActivity.finish();
                return;
            case 5:
                SharedPreferencesWrapper sharedPreferencesWrapper5 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                // "saved" here and "savedb" in the default branch are likewise separate values.
                sharedPreferencesWrapper5.putString("settings", "saved");
                settingActivity.finish();
                return;
            case 6:
                SharedPreferencesWrapper sharedPreferencesWrapper6 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper6.putString("settings", "imageb");
                settingActivity.finish();
                return;
            case 7:
                SharedPreferencesWrapper sharedPreferencesWrapper7 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                sharedPreferencesWrapper7.putString("settings", "videosWAB");
                settingActivity.finish();
                return;
            default:
                SharedPreferencesWrapper sharedPreferencesWrapper8 = settingActivity.sharedPreference;
                if (sharedPreferencesWrapper8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                // Any id outside 0 to 7 lands here and writes "savedb".
                sharedPreferencesWrapper8.putString("settings", "savedb");
                settingActivity.finish();
                return;
        }
    }
}
