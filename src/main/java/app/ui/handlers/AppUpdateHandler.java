/*
 * Receives the Play Core app update info as a Kotlin one-argument lambda. When an update is
 * available and an immediate update is allowed, it starts the update flow from the main activity;
 * otherwise it only logs. The activity's downloadRequestCode is passed on, so the flow's result
 * comes back to that activity under that request code.
 */
package app.ui.handlers;

import android.content.IntentSender;
import android.util.Log;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppUpdateHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MainLayoutActivity mainActivity;

    public AppUpdateHandler(MainLayoutActivity mainActivity) {
        super(1);
        this.mainActivity = mainActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        // In Play Core, availability 2 is UPDATE_AVAILABLE and update type 1 is IMMEDIATE, and
        // both must hold.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            Log.d("TAG", "checkUpdate:updates ");
            try {
                MainLayoutActivity mainLayoutActivity = this.mainActivity;
                // appUpdateManager must be set on the activity before this runs; otherwise this
                // throws.
                if (mainLayoutActivity.appUpdateManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                    throw null;
                }
                int i = mainLayoutActivity.downloadRequestCode;
                AppUpdateOptions updateOptions = AppUpdateOptions.defaultOptions(1);
                mainLayoutActivity.appUpdateManager.startUpdateFlowForResult(updateInfo, mainLayoutActivity, updateOptions, i);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only printed, and the lambda still returns Unit.
                e.printStackTrace();
            }
        } else {
            Log.d("TAG", "checkUpdate:updates not");
        }
        return Unit.INSTANCE;
    }
}
