package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import tasks.ContextDelayTask;

/**
 * Answer to the viewer's delete request (MediaScanListener, API 30+): when the user allowed it, the file is gone,
 * so the saved lists are refreshed and the viewer closes.
 */
public final class LauncherCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Activity activity;

    public LauncherCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            new ContextDelayTask(kind, activity).run();
            activity.finish();
        }
    }
}
