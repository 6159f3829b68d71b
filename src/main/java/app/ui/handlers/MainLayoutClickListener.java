/*
 * One click listener covers three actions, chosen by actionId. 0 opens the purchase screen, 1
 * opens settings, and any other value opens a dialog for the app chosen in the "swipeWA"
 * preference. The activity is held so the listener can start screens, reach its resources and
 * store the chosen value in its swipeTab field.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.SettingActivity;
import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import app.utils.StatusDialogUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MainLayoutClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainLayoutActivity mainActivity;

    public MainLayoutClickListener(int value, MainLayoutActivity mainActivity) {
        this.actionId = value;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        final MainLayoutActivity mainLayoutActivity = this.mainActivity;
        switch (i) {
            case 0:
                int i2 = MainLayoutActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainLayoutActivity, "this$0");
                Intent intent = new Intent(mainLayoutActivity, InAppPerchesActivity.class);
                // The extra uses the same string, "mainFragment", as both key and value.
                intent.putExtra("mainFragment", "mainFragment");
                mainLayoutActivity.startActivity(intent);
                return;
            case 1:
                int i3 = MainLayoutActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainLayoutActivity, "this$0");
                // Settings is started with no extras.
                mainLayoutActivity.startActivity(new Intent(mainLayoutActivity, SettingActivity.class));
                return;
            default:
                int i4 = MainLayoutActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainLayoutActivity, "this$0");
                SharedPreferencesWrapper sharedPreferencesWrapper = mainLayoutActivity.sharedPreferences;
                // sharedPreferences must be set on the activity before any click with an id other
                // than 0 or 1; otherwise this throws.
                if (sharedPreferencesWrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                // The stored choice is copied into the activity's swipeTab field before the
                // comparison, so the field holds the latest value even when no dialog follows. A
                // missing key gives "" through the default.
                mainLayoutActivity.swipeTab = String.valueOf(sharedPreferencesWrapper.getString("swipeWA", ""));
                // "whatsapp" and "whatsappb" must match exactly. Any other value, including "",
                // shows nothing and the click ends silently.
                if (Intrinsics.areEqual(mainLayoutActivity.swipeTab, "whatsapp")) {
                    StatusDialogUtils.showOpenWhatsApp(mainLayoutActivity, mainLayoutActivity.getResources().getString(R.string.open_Wtsap), mainLayoutActivity.getResources().getString(R.string.open_Wtsap_txt), mainLayoutActivity.getResources().getString(R.string.open_Wtsap), mainLayoutActivity.getResources().getString(R.string.wts_not_installed));
                    return;
                } else {
                    if (Intrinsics.areEqual(mainLayoutActivity.swipeTab, "whatsappb")) {
                        StatusDialogUtils.showOpenWhatsAppBusiness(mainLayoutActivity, mainLayoutActivity.getResources().getString(R.string.open_Wtsap_businuess), mainLayoutActivity.getResources().getString(R.string.open_Wtsap_businuess_txt), mainLayoutActivity.getResources().getString(R.string.open_Wtsap_businuess), mainLayoutActivity.getResources().getString(R.string.wts_busn_not_installed));
                        return;
                    }
                    return;
                }
        }
    }
}
