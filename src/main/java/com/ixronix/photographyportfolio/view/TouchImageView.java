/*
 * Pinch-zoom image view. The first scale gesture copies the fitted matrix and switches to the
 * MATRIX scale type. Each later step multiplies a running scale and post-scales the matrix around
 * the gesture's focus. Every touch goes to the scale detector and is consumed.
 */
package com.ixronix.photographyportfolio.view;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** A pinch zooms the fitted image, never below its fitted size. */
public class TouchImageView extends AppCompatImageView {

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Zoom relative to the fitted image, where 1 means fitted size.
     */
    private float mScale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // Zoom starts from the fitted image.
                    mMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Limits shrinking so mScale never drops below 1. For example, at mScale 2 a
                // factor of 0.3 is raised to 0.5, landing exactly on 1.
                float factor = Math.max(detector.getScaleFactor(), 1f / mScale);
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Returning true keeps the later events of the gesture coming here; without it the
        // detector would never see the MOVE events.
        return true;
    }
}
