/*
 * Zooms an image with a pinch once enable() is called, by scaling the whole view around the
 * gesture focus. Before that, touches go to the plain ImageView handling.
 */
package com.lorravia.common.wediget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that fits the view and, once enabled, zooms with two fingers (1x to 4x around the
 * fingers' focus).
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private float scale = 1f;
    private boolean enabled;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The running scale is multiplied by each step's factor and clamped to 1..4. At 3,
                // a factor of 2 gives 6, which is kept at 4. At 1, a factor of 0.5 gives 0.5,
                // which is kept at 1.
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), MAX_SCALE));
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** Turns on zooming. */
    public void enable() {
        enabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        // Returning true claims the touch, so later events of the gesture keep arriving here.
        return true;
    }
}
