// Replacement for com.github.ybq.android.spinkit.sprite.Sprite (Android-SpinKit, not served here):
// an animated Drawable (Animatable) that a ProgressBar can take as its indeterminate drawable. A
// ValueAnimator drives a 0..1 phase; subclasses draw the frame for that phase.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class Sprite extends Drawable implements ValueAnimator.AnimatorUpdateListener, Animatable {
    /**
     * Colour stays opaque white because there is no setColor here, unlike the library's Sprite,
     * which lets callers set it.
     */
    private int color = 0xFFFFFFFF;
    private int alpha = 255;
    private float phase;
    private ValueAnimator animator;

    public int getColor() { return color; }

    /** One cycle of the animation, in ms. */
    protected long getDuration() { return 2000; }

    protected abstract void drawFrame(Canvas canvas, float phase);

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, phase);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() { return alpha; }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    @Override
    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(getDuration());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
        }
        if (!animator.isStarted()) animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
        phase = 0f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (Float) animation.getAnimatedValue();
        invalidateSelf();
    }
}
