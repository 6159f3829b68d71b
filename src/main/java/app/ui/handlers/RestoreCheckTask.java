/*
 * Reports the outcome of a purchase restore for the activity held by its
 * BillingConnectionListener. Action 0 shows a success toast, clears AppScope.isRestoring, opens
 * the main layout and closes the purchase screen. Any other action shows a no-subscription toast
 * and clears the flag. Both do nothing unless the flag is set.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixvanor.whatstatus.Activities.InAppPerchesActivity;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.R;
import app.state.AppScope;

public final class RestoreCheckTask implements Runnable {
    public final int actionId;
    public final BillingConnectionListener owner;

    public RestoreCheckTask(BillingConnectionListener billingConnectionListener, int i) {
        this.actionId = i;
        this.owner = billingConnectionListener;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        BillingConnectionListener billingConnectionListener = this.owner;
        switch (i) {
            case 0:
                if (AppScope.isRestoring) {
                    InAppPerchesActivity inAppPerchesActivity = billingConnectionListener.activity;
                    Toast.makeText(inAppPerchesActivity, R.string.success_restore, Toast.LENGTH_SHORT).show();
                    // Clearing the flag before navigating turns any later task, of either action,
                    // into a no-op until a new restore sets it again.
                    AppScope.isRestoring = false;
                    inAppPerchesActivity.startActivity(new Intent(inAppPerchesActivity, MainLayoutActivity.class));
                    inAppPerchesActivity.finish();
                    return;
                }
                return;
            default:
                if (AppScope.isRestoring) {
                    // The activity serves as the Context for both the string lookup and the toast.
                    Context context = billingConnectionListener.activity;
                    Toast.makeText(context, context.getString(R.string.not_any_sub), Toast.LENGTH_SHORT).show();
                    AppScope.isRestoring = false;
                    return;
                }
                return;
        }
    }
}
