package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import common.Checks;
import functions.NoArgFunction;
import review.InAppReviewInfo;
import review.InAppReviewInfoData;
import review.InAppReviewManager;
import review.ReviewResultReceiver;
import reviewflow.ReviewFlowCompleteListener;
import reviewimpl.PlayReviewManager;
import tasks.PlayTask;
import tasks.PlayTaskImpl;
import tasks.TaskCompleteListener;
import tasks.TaskSource;
import taskutil.TaskFactory;

/**
 * Runs when the request for review info finishes. On success it launches the Play review flow; on
 * failure it runs the callback directly.
 */
public final class ReviewLauncher implements TaskCompleteListener {
    public final InAppReviewManager reviewManager;
    public final Activity activity;
    public final NoArgFunction callback;

    public ReviewLauncher(PlayReviewManager reviewManager, Activity activity, NoArgFunction callback) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onComplete(PlayTask task) {
        int i = MainLayoutActivity.DEFAULT_INDEX;
        InAppReviewManager reviewManager = this.reviewManager;
        Checks.checkParameterNotNull("$reviewManager", reviewManager);
        Activity activity = this.activity;
        Checks.checkParameterNotNull("$this_launchInAppReview", activity);
        Checks.checkParameterNotNull("task", task);
        boolean successful = task.isSuccessful();
        NoArgFunction callback = this.callback;
        if (successful) {
            InAppReviewInfo reviewInfo = (InAppReviewInfo) task.getResult();
            PlayReviewManager playReviewManager = (PlayReviewManager) reviewManager;
            InAppReviewInfoData reviewInfoData = (InAppReviewInfoData) reviewInfo;
            PlayTaskImpl flowTask;
            // A no-op review info yields an already completed task, and no activity is started.
            if (reviewInfoData.isNoOp) {
                flowTask = TaskFactory.completed(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                // The wrapper activity receives the confirmation intent, the host's current system
                // UI visibility and a receiver tied to taskSource. The flow task is taskSource's
                // task.
                intent.putExtra("confirmation_intent", reviewInfoData.pendingIntent);
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource taskSource = new TaskSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) playReviewManager.handler, taskSource));
                activity.startActivity(intent);
                flowTask = taskSource.task;
            }
            Checks.checkExpressionNotNull("reviewManager.launchReviewFlow(this, reviewInfo)", flowTask);
            flowTask.addCompleteListener(new ReviewFlowCompleteListener(0, callback));
        } else if (callback != null) {
            callback.invoke();
        }
    }
}
