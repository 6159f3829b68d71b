/*
 * Handles two kinds of click for the business-videos fragment, chosen by action. Action 0 re-reads
 * the "perbusiness" preference and checks that the business app package is installed. It then
 * shows either the open-app dialog or a folder-permission dialog built in the fragment's shared
 * dialog. That permission dialog gets a new listener with action 1 on its close icon and sets
 * App.initialized to true. Any other action dismisses the dialog and sets App.initialized back to
 * false, so the flag tracks whether this permission dialog is open.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment;
import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import app.ui.handlers.StatusClickHandler;
import app.utils.StatusDialogUtils;

public final class BusinessVideosClickListener implements View.OnClickListener {
    public final int action;
    public final BusinessVideosFragment fragment;

    public BusinessVideosClickListener(BusinessVideosFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BusinessVideosFragment businessVideosFragment = this.fragment;
        switch (i) {
            case 0:
                int initialValue = BusinessVideosFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(businessVideosFragment, "this$0");
                // The fragment must have set sharedPreferences before any click; if it has not,
                // the click throws UninitializedPropertyAccessException.
                SharedPreferencesWrapper sharedPreferences = businessVideosFragment.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // The value goes into a fragment field, not a local, so the fragment's other code,
                // such as the view-created job, sees what was read at this click.
                businessVideosFragment.isPerBusiness = sharedPreferences.getBoolean("perbusiness");
                if (StatusDialogUtils.isAppInstalled(businessVideosFragment.requireContext(), "com.whatsapp.w4b")) {
                    try {
                        // SDK_INT 29 is Android 10. On 28 or lower, or once perbusiness is true,
                        // the open-app dialog is used and no folder permission is asked for.
                        if (Build.VERSION.SDK_INT < 29 || businessVideosFragment.isPerBusiness) {
                            StatusDialogUtils.showOpenWhatsAppBusiness(businessVideosFragment.requireActivity(), businessVideosFragment.getResources().getString(R.string.open_Wtsap_businuess), businessVideosFragment.getResources().getString(R.string.open_Wtsap_businuess_txt), businessVideosFragment.getResources().getString(R.string.open_Wtsap_businuess), businessVideosFragment.getResources().getString(R.string.wts_busn_not_installed));
                        } else {
                            // The "permissionB" intent and the code 7 go to StatusClickHandler,
                            // which runs when the grant button is pressed.
                            Intent intent = new Intent("permissionB");
                            businessVideosFragment.getDialog().setContentView(R.layout.business_folder_permission_dialog);
                            // Because the dialog can't be cancelled, back presses and outside taps
                            // leave it open. In this code only the close icon's listener dismisses
                            // it.
                            businessVideosFragment.getDialog().setCancelable(false);
                            ImageView closePermission = (ImageView) businessVideosFragment.getDialog().findViewById(R.id.closePermission);
                            ((TextView) businessVideosFragment.getDialog().findViewById(R.id.grantbtn)).setOnClickListener(new StatusClickHandler(businessVideosFragment, intent, 7));
                            closePermission.setOnClickListener(new BusinessVideosClickListener(businessVideosFragment, 1));
                            businessVideosFragment.getDialog().show();
                            App.initialized = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // If the package check fails, only a short toast appears and neither dialog is
                    // built.
                    Toast.makeText(businessVideosFragment.requireContext(), "App is not Installed", Toast.LENGTH_SHORT).show();
                }
                return;
            // Every action other than 0 lands here, not just the 1 used for the close icon.
            default:
                int initialValueOnClose = BusinessVideosFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(businessVideosFragment, "this$0");
                businessVideosFragment.getDialog().dismiss();
                App.initialized = false;
                return;
        }
    }
}
