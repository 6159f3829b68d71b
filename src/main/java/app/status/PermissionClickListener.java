package app.status;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.StatusClickHandler;
import app.util.StatusDialogUtils;
import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment;
import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.m4_2;

/**
 * Click handler for PictureStatusFragment. Mode 0 handles the permission button, and mode 1 closes
 * the folder-permission dialog that mode 0 opens.
 */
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
                ta.h_2.k("this$0", pictureFragment);
                m4_2 sharedPreference = pictureFragment.sharedPreference;
                if (sharedPreference != null) {
                    // "perWA" is read again on each click, so a value stored later takes effect on
                    // the next click.
                    pictureFragment.isLoading = sharedPreference.J("perWA");
                    if (StatusDialogUtils.isAppInstalled(pictureFragment.P(), "com.whatsapp")) {
                        try {
                            // On API 29+ the folder permission dialog is shown until "perWA" is set
                            if (Build.VERSION.SDK_INT >= 29 && !pictureFragment.isLoading) {
                                Intent intent = new Intent("permissionW");
                                pictureFragment.getDialog().setContentView(R.layout.openspecificfolder);
                                // The dialog cannot be cancelled, so it closes only through
                                // closePermission, handled by mode 1, or through the grant button.
                                pictureFragment.getDialog().setCancelable(false);
                                ImageView imageView = (ImageView) pictureFragment.getDialog().findViewById(R.id.closePermission);
                                ((TextView) pictureFragment.getDialog().findViewById(R.id.grantbtn)).setOnClickListener(new StatusClickHandler(pictureFragment, intent, 9));
                                imageView.setOnClickListener(new PermissionClickListener(pictureFragment, 1));
                                pictureFragment.getDialog().show();
                                // App.permissionDialogShown stays true until mode 1 resets it.
                                App.permissionDialogShown = true;
                            } else {
                                StatusDialogUtils.showOpenAppDialog(pictureFragment.O(), pictureFragment.p().getString(R.string.open_Wtsap), pictureFragment.p().getString(R.string.open_Wtsap_txt), pictureFragment.p().getString(R.string.open_Wtsap), pictureFragment.p().getString(R.string.wts_not_installed));
                            }
                        } catch (Exception e) {
                            // Errors while building either dialog are printed, and the click then
                            // ends with no further action.
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(pictureFragment.P(), R.string.wts_not_installed, 0).show();
                    }
                    return;
                }
                // A null sharedPreference makes the click throw a NullPointerException.
                ta.h_2.F("sharedPreference");
                throw null;
            default:
                PictureStatusFragment dialogOwner = this.fragment;
                int count2 = PictureStatusFragment.defaultCount;
                ta.h_2.k("this$0", dialogOwner);
                dialogOwner.getDialog().dismiss();
                App.permissionDialogShown = false;
                return;
        }
    }
}
