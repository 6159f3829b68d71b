// Replacement for com.github.ybq.android.spinkit.style.DoubleBounce (Android-SpinKit, not served):
// two translucent circles that grow and shrink in turn, centred in the bounds.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DoubleBounce() {}

    @Override
    protected void drawFrame(Canvas canvas, float phase) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        if (radius <= 0) return;
        paint.setColor(getColor());
        paint.setAlpha(Math.round(getAlpha() * 0.6f));
        for (int i = 0; i < 2; i++) {
            float p = (phase + i * 0.5f) % 1f;
            float scale = p < 0.5f ? p * 2f : (1f - p) * 2f;
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius * scale, paint);
        }
    }
}
