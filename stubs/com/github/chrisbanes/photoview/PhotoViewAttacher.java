// Replacement for com.github.chrisbanes.photoview.PhotoViewAttacher (PhotoView, JitPack, not served):
// a small working zoom controller for an ImageView: fits the drawable (centre-inside), pinch to zoom
// (1x-3x), drag to pan when zoomed, double tap toggles 1x/2x. update() refits after the drawable or
// size changed, as in the library.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float minScale = 1f, mediumScale = 2f, maxScale = 3f;
    private boolean zoomEnabled = true;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float target = Math.max(minScale, Math.min(maxScale, getScale() * d.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleDetector.isInProgress() || getScale() <= minScale) return false;
                // Pans with no bounds check, so the image can be dragged past its edges; the
                // library keeps the image inside the view.
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles only between 2x and 1x; the library steps through min, medium, max and
                // back to min, so maxScale is reached here only by pinching.
                setScale(getScale() < mediumScale ? mediumScale : minScale, e.getX(), e.getY(), true);
                return true;
            }
        });
        if (!imageView.isInEditMode()) imageView.setScaleType(ImageView.ScaleType.MATRIX);
        update();
    }

    public void update() {
        if (zoomEnabled) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            updateBaseMatrix(imageView.getDrawable());
        } else {
            resetMatrix();
        }
    }

    public float getScale() {
        float[] v = new float[9];
        suppMatrix.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    /**
     * The animate flag is ignored and the scale jumps at once; the library animates the zoom when
     * it is true.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (scale < minScale || scale > maxScale) throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        suppMatrix.setScale(scale, scale, focalX, focalY);
        applyMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!zoomEnabled || imageView.getDrawable() == null) return false;
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(getScale() > minScale);
        return handled || getScale() > minScale;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    private void resetMatrix() {
        suppMatrix.reset();
        applyMatrix();
    }

    private void updateBaseMatrix(Drawable d) {
        if (d == null) return;
        float vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        baseMatrix.reset();
        if (vw > 0 && vh > 0 && dw > 0 && dh > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        resetMatrix();
    }

    private void applyMatrix() {
        if (getScale() <= minScale) suppMatrix.setScale(minScale, minScale);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (zoomEnabled) imageView.setImageMatrix(drawMatrix);
    }
}
