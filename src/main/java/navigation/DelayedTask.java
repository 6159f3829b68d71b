package navigation;

import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Posted by AnimationEndListener (kind 9, its only caller) 2000 ms after the shake ends: the shake
 * starts again on the same layout, so the button keeps shaking at intervals.
 */
public final class DelayedTask implements Runnable {
    public final ConstraintLayout layout;
    public final Animation animation;
    public final int kind;

    public DelayedTask(ConstraintLayout layout, Animation animation, int kind) {
        this.layout = layout;
        this.animation = animation;
        this.kind = kind;
    }

    @Override
    public void run() {
        layout.startAnimation(animation);
    }
}
