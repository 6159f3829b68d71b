/*
 * Handles clicks in PictureStatusFragment's folder-permission flow. Mode 0 checks whether WhatsApp
 * is installed and then shows either the folder permission dialog or the open-WhatsApp dialog.
 * Mode 1, which mode 0 attaches to that dialog's close icon, dismisses the dialog.
 * App.permissionDialogShown is set when the permission dialog opens and cleared when it is closed.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.StatusClickHandler;
import app.utils.StatusDialogUtils;
import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment;
import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final PictureStatusFragment fragment;

    public PermissionClickListener(PictureStatusFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PictureStatusFragment pictureFragment = this.fragment;
                int count = PictureStatusFragment.defaultCount;
                Intrinsics.checkNotNullParameter(pictureFragment, "this$0");
                SharedPreferencesWrapper sharedPreference = pictureFragment.sharedPreference;
                if (sharedPreference != null) {
                    // The stored "perWA" flag is copied into isLoading, which then decides below
                    // whether the permission dialog is needed.
                    pictureFragment.isLoading = sharedPreference.getBoolean("perWA");
                    // When the "com.whatsapp" package is not installed, only a short toast is
                    // shown and no dialog opens.
                    if (StatusDialogUtils.isAppInstalled(pictureFragment.requireContext(), "com.whatsapp")) {
                        try {
                            // On API 29+ the folder permission dialog is shown until "perWA" is set
                            if (Build.VERSION.SDK_INT >= 29 && !pictureFragment.isLoading) {
                                Intent intent = new Intent("permissionW");
                                // The fragment's shared dialog is refilled with the folder layout
                                // on each click and made non-cancelable, so back presses and
                                // outside taps do not dismiss it; the close icon does.
                                pictureFragment.getDialog().setContentView(R.layout.openspecificfolder);
                                pictureFragment.getDialog().setCancelable(false);
                                ImageView imageView = (ImageView) pictureFragment.getDialog().findViewById(R.id.closePermission);
                                ((TextView) pictureFragment.getDialog().findViewById(R.id.grantbtn)).setOnClickListener(new StatusClickHandler(pictureFragment, intent, 9));
                                // The close icon gets a mode 1 listener bound to the same
                                // fragment, which dismisses this dialog and clears the shown flag.
                                imageView.setOnClickListener(new PermissionClickListener(pictureFragment, 1));
                                pictureFragment.getDialog().show();
                                App.permissionDialogShown = true;
                            } else {
                                StatusDialogUtils.showOpenWhatsApp(pictureFragment.requireActivity(), pictureFragment.getResources().getString(R.string.open_Wtsap), pictureFragment.getResources().getString(R.string.open_Wtsap_txt), pictureFragment.getResources().getString(R.string.open_Wtsap), pictureFragment.getResources().getString(R.string.wts_not_installed));
                            }
                        } catch (Exception e) {
                            // Any exception from building or showing either dialog is only
                            // printed, and the click then has no visible effect.
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(pictureFragment.requireContext(), R.string.wts_not_installed, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Reached only when sharedPreference is null: an
                // UninitializedPropertyAccessException is thrown before anything is shown.
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
                throw null;
            default:
                PictureStatusFragment dialogOwner = this.fragment;
                int count2 = PictureStatusFragment.defaultCount;
                Intrinsics.checkNotNullParameter(dialogOwner, "this$0");
                dialogOwner.getDialog().dismiss();
                App.permissionDialogShown = false;
                return;
        }
    }
}
