/*
 * A Runnable for the splash activity, chosen by taskId. Id 0 calls tryShowInterstitial. Every
 * other id only checks that the activity reference is not null, then returns.
 */
package app.ui.handlers;

import com.ixvanor.whatstatus.Activities.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashTask implements Runnable {
    public final int taskId;
    public final SplashActivity splashActivity;

    public SplashTask(SplashActivity splashActivity, int value) {
        this.taskId = value;
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        final SplashActivity splashActivity = this.splashActivity;
        switch (i) {
            case 0:
                int i2 = SplashActivity.INITIAL_VALUE;
                // The null check throws if the activity reference is missing, before
                // tryShowInterstitial runs.
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                splashActivity.tryShowInterstitial();
                return;
            case 1:
                int i3 = SplashActivity.INITIAL_VALUE;
                // Ids 1, 2 and any higher value do nothing beyond this check.
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                return;
            case 2:
                int i4 = SplashActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                return;
            default:
                int i5 = SplashActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                return;
        }
    }
}
