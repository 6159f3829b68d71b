package app.ui.handlers;

import android.content.IntentSender;
import android.util.Log;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;

import appupdate.UpdateInfo;
import appupdate.UpdateOptions;
import common.Checks;
import core.Unit;
import functions.OneArgFunction;
import lambdas.Lambda;

/**
 * Starts an update flow only when an update is available and the immediate type is allowed.
 * Otherwise it just logs.
 */
public final class AppUpdateHandler extends Lambda implements OneArgFunction {
    public final MainLayoutActivity mainActivity;

    public AppUpdateHandler(MainLayoutActivity mainActivity) {
        super(1);
        this.mainActivity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        UpdateInfo updateInfo = (UpdateInfo) obj;
        // Availability 2 is UpdateAvailability.UPDATE_AVAILABLE, and option type 1 is
        // AppUpdateType.IMMEDIATE.
        if (updateInfo.availability == 2 && updateInfo.pendingIntentFor(UpdateOptions.of(1)) != null) {
            Log.d("TAG", "checkUpdate:updates ");
            try {
                MainLayoutActivity mainLayoutActivity = this.mainActivity;
                // appUpdateManager must be assigned before this runs, or an uninitialized error is
                // thrown.
                if (mainLayoutActivity.appUpdateManager == null) {
                    Checks.throwUninitialized("appUpdateManager");
                    throw null;
                }
                int i = mainLayoutActivity.downloadRequestCode;
                UpdateOptions updateOptions = UpdateOptions.of(1);
                // intentUsed is set before launching, so the same info object can start the flow
                // only once.
                if (updateInfo.pendingIntentFor(updateOptions) != null && !updateInfo.intentUsed) {
                    updateInfo.intentUsed = true;
                    // The result returns to the activity under downloadRequestCode.
                    mainLayoutActivity.startIntentSenderForResult(updateInfo.pendingIntentFor(updateOptions).getIntentSender(), i, null, 0, 0, 0, null);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("TAG", "checkUpdate:updates not");
        }
        return Unit.INSTANCE;
    }
}
