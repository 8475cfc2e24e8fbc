/*
 * An image view that zooms and pans by changing its own scale, pivot and translation properties.
 * onTouchEvent feeds each event to a double-tap detector and a pinch detector, whose listeners
 * update the shared scale field. While zoomed, one-finger drags move the view. clampTranslation
 * keeps panning within the margin that scaling creates, and resetZoom restores every property to
 * identity.
 */
package com.dorvetor.qyty.ui.social;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import unnamed.MathUtils;

/**
 * 可缩放图片：捏合 + 平移支持
 */
final class ZoomableImageView extends AppCompatImageView {
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    /**
     * Current zoom factor, shared with both listeners; 1 means unzoomed.
     */
    public float scale = 1f;
    public float lastX;
    public float lastY;
    public boolean dragging;

    public ZoomableImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        setScaleType(ScaleType.FIT_CENTER);
        setClickable(true);
    }

    /**
     * Keeps scaled edges from moving past the view bounds. Example: width 400 at scale 2 gives
     * maxX 200, so translationX stays within -200..200.
     */
    public void clampTranslation() {
        // 缩放值无效（如 NaN）或未放大时，平移直接归零
        if (!(Math.abs(scale) <= Float.MAX_VALUE) || scale <= 1f) {
            setTranslationX(0f);
            setTranslationY(0f);
            return;
        }
        Float maxX = (getWidth() * (scale - 1f)) / 2f;
        // A non-finite maximum counts as zero, which pins translation to 0.
        Float maxXChecked = (Math.abs(maxX) <= Float.MAX_VALUE) ? maxX : null;
        float maxXFinal = maxXChecked == null ? 0f : maxXChecked;
        if (maxXFinal < 0f) {
            maxXFinal = 0f;
        }
        Float maxY = (getHeight() * (scale - 1f)) / 2f;
        Float maxYChecked = (Math.abs(maxY) <= Float.MAX_VALUE) ? maxY : null;
        float maxYFinal = maxYChecked == null ? 0f : maxYChecked;
        if (maxYFinal < 0f) {
            maxYFinal = 0f;
        }
        setTranslationX(MathUtils.clamp(getTranslationX(), -maxXFinal, maxXFinal));
        setTranslationY(MathUtils.clamp(getTranslationY(), -maxYFinal, maxYFinal));
    }

    public void resetZoom() {
        scale = 1f;
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (getParent() != null) {
            // Stops parent containers from intercepting the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because local coordinates shift as the view
                // itself translates and scales.
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only during a one-finger drag with no pinch in progress and a zoom above
                // 1.05.
                if (dragging && !scaleDetector.isInProgress() && scale > 1.05f) {
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    clampTranslation();
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
