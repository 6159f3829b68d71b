/*
 * Handles two kinds of click for the videos fragment, chosen by action. Action 0 re-reads the
 * "perWA" preference and checks that the main app package is installed. It then shows either the
 * open-app dialog or a folder-permission dialog built in the fragment's shared dialog. That
 * dialog's close icon gets a new listener with action 1, and App.initialized is set to true. Any
 * other action dismisses the dialog and sets App.initialized back to false.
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
import com.ixvanor.whatstatus.Fragments.VideosStatusFragment;
import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import app.ui.handlers.StatusClickHandler;
import app.utils.StatusDialogUtils;

public final class VideosStatusClickListener implements View.OnClickListener {
    public final int action;
    public final VideosStatusFragment fragment;

    public VideosStatusClickListener(VideosStatusFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        VideosStatusFragment videosStatusFragment = this.fragment;
        switch (i) {
            case 0:
                int defaultCount = VideosStatusFragment.defaultCount;
                Intrinsics.checkNotNullParameter(videosStatusFragment, "this$0");
                // The fragment must have set sharedPreference before any click; otherwise the
                // click throws UninitializedPropertyAccessException.
                SharedPreferencesWrapper sharedPreference = videosStatusFragment.sharedPreference;
                if (sharedPreference == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                    throw null;
                }
                // The value is kept on the fragment, so its other code sees what was read at this
                // click.
                videosStatusFragment.isPerWA = sharedPreference.getBoolean("perWA");
                if (StatusDialogUtils.isAppInstalled(videosStatusFragment.requireContext(), "com.whatsapp")) {
                    try {
                        // SDK_INT 29 is Android 10. Below it, or once perWA is true, the open-app
                        // dialog replaces the folder permission request.
                        if (Build.VERSION.SDK_INT < 29 || videosStatusFragment.isPerWA) {
                            StatusDialogUtils.showOpenWhatsApp(videosStatusFragment.requireActivity(), videosStatusFragment.getResources().getString(R.string.open_Wtsap), videosStatusFragment.getResources().getString(R.string.open_Wtsap_txt), videosStatusFragment.getResources().getString(R.string.open_Wtsap), videosStatusFragment.getResources().getString(R.string.wts_not_installed));
                        } else {
                            // The "permissionW" intent and the code 10 go to StatusClickHandler,
                            // which runs when the grant button is pressed.
                            Intent intent = new Intent("permissionW");
                            videosStatusFragment.getDialog().setContentView(R.layout.openspecificfolder);
                            // The dialog can't be cancelled, so back presses and outside taps
                            // leave it open. In this code only the close icon's listener dismisses
                            // it.
                            videosStatusFragment.getDialog().setCancelable(false);
                            ImageView closePermission = (ImageView) videosStatusFragment.getDialog().findViewById(R.id.closePermission);
                            ((TextView) videosStatusFragment.getDialog().findViewById(R.id.grantbtn)).setOnClickListener(new StatusClickHandler(videosStatusFragment, intent, 10));
                            closePermission.setOnClickListener(new VideosStatusClickListener(videosStatusFragment, 1));
                            videosStatusFragment.getDialog().show();
                            App.initialized = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // This toast uses a string resource, while the business listener's toast uses
                    // a literal.
                    Toast.makeText(videosStatusFragment.requireContext(), R.string.wts_not_installed, Toast.LENGTH_SHORT).show();
                }
                break;
            // Every action other than 0 closes the dialog, not just the 1 used for the close icon.
            default:
                int defaultCountOnClose = VideosStatusFragment.defaultCount;
                Intrinsics.checkNotNullParameter(videosStatusFragment, "this$0");
                videosStatusFragment.getDialog().dismiss();
                App.initialized = false;
                break;
        }
    }
}
