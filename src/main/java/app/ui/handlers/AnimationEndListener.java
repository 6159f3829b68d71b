/*
 * Schedules follow-up work once an animation finishes. The layout and animation given at
 * construction are handed, together with the selector value 9, to a DelayedTask that runs 2000 ms
 * after the end callback.
 */
package app.ui.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import navigation.DelayedTask;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final ConstraintLayout layout;
    public final Animation animation;

    public AnimationEndListener(ConstraintLayout constraintLayout, Animation animation2) {
        this.layout = constraintLayout;
        this.animation = animation2;
    }

    @Override
    public final void onAnimationEnd(Animation animation2) {
        // Binding the Handler to the main looper makes the task run on the UI thread, where view
        // changes must happen; the delay is in milliseconds.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this.layout, this.animation, 9), 2000);
    }

    @Override
    public final void onAnimationRepeat(Animation animation2) {
    }

    @Override
    public final void onAnimationStart(Animation animation2) {
    }
}
