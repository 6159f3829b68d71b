/*
 * Handles the first step of the Play in-app review. When the ReviewInfo request succeeds, it
 * launches the review flow on the given activity, and the optional callback runs once that flow
 * completes. When the request fails, the callback runs at once. So the callback runs after each
 * completed request, whether or not a review was shown.
 */
package app.ui.handlers;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.ixvanor.whatstatus.Activities.MainLayoutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewLauncher implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final Activity activity;
    /**
     * May be null; every invoke is guarded by a null check.
     */
    public final Function0<Unit> callback;

    public ReviewLauncher(ReviewManager reviewManager, Activity activity, Function0<Unit> callback) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        int i = MainLayoutActivity.DEFAULT_INDEX;
        ReviewManager reviewManager = this.reviewManager;
        Intrinsics.checkNotNullParameter(reviewManager, "$reviewManager");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$this_launchInAppReview");
        Intrinsics.checkNotNullParameter(task, "task");
        boolean successful = task.isSuccessful();
        Function0<Unit> callback = this.callback;
        if (successful) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flowTask = reviewManager.launchReviewFlow(activity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(flowTask, "reviewManager.launchReviewFlow(this, reviewInfo)");
            // The listener ignores the flow's outcome, so a failed launch also reaches the
            // callback.
            flowTask.addOnCompleteListener(flowResult -> {
                if (callback != null) {
                    callback.invoke();
                }
            });
        } else if (callback != null) {
            callback.invoke();
        }
    }
}
