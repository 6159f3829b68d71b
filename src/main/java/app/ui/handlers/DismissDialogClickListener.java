/*
 * Closes the dialog it was built with when its view is clicked. The kind is stored and switched
 * on, but kinds 0, 1 and any other value all run the same dismiss call. The kind therefore has no
 * effect on behaviour, and a null dialog fails the not-null check before dismissing.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:

                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
        }
    }
}
