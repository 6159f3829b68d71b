package tasks;

import android.app.Activity;
import android.app.Dialog;

/**
 * Posted after the viewer's delete confirmation removed the file (MediaActionClickListener2 kind 1): closes the
 * dialog, refreshes the saved lists and closes the viewer, whose file is gone.
 */
public final class DialogDismissTask implements Runnable {
    public final Activity activity;
    public final Dialog dialog;
    public final int kind;

    public DialogDismissTask(Activity activity, Dialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.dismiss();
        new ContextDelayTask(kind, activity).run();
        activity.finish();
    }
}
