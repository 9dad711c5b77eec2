/*
 * Keeps the current zoom in mScale and the image transform in mZoom. Each pinch step clamps the
 * new zoom to between one and four times, then scales the matrix by the ratio around the fingers.
 */
package com.renrira.com.ui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that a pinch zooms between one and four times; taps and long presses pass on. */
public class ZoomView extends AppCompatImageView {
    private final Matrix mZoom = new Matrix();
    private float mScale = 1f;
    private final ScaleGestureDetector mDetector;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // On the first pinch, the matrix starts from where the existing scale type placed
                // the image, so zooming does not make it jump.
                if (getScaleType() != ScaleType.MATRIX) {
                    mZoom.set(getImageMatrix());
                }
                // Scaling by the ratio keeps the total within range. At 3x, a factor of 2 gives
                // min(4, 6) = 4, so the matrix grows by 4/3; at 1x, a factor of 0.5 gives 1 and
                // the matrix stays as it is.
                float next = Math.max(1f, Math.min(4f, mScale * detector.getScaleFactor()));
                mZoom.postScale(next / mScale, next / mScale, detector.getFocusX(), detector.getFocusY());
                mScale = next;
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(mZoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDetector.onTouchEvent(event);
        // Every event feeds the detector. During a pinch the view consumes the event; otherwise
        // the base view handles taps and long presses.
        return mDetector.isInProgress() || super.onTouchEvent(event);
    }
}
