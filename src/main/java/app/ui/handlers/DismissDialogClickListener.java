package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind just dismisses the dialog. kind only tells apart the places it was created, and a
 * null dialog fails the check.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public DismissDialogClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                int i = MediaViewActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:

                int i2 = MediaViewActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                int i3 = MediaViewActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
