/*
 * Handles pinch gestures for a ZoomableImageView. Each step multiplies the view's shared scale by
 * the detector's factor, clamps it to 1..4 and moves the pivot to the fingers' focus point. It
 * then either resets the view or applies the scale and re-clamps translation.
 */
package com.dorvetor.qyty.ui.social;

import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import unnamed.MathUtils;

/**
 * 缩放手势监听
 */
     public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public final ZoomableImageView view;

        public ScaleListener(ZoomableImageView view) {
            this.view = view;
        }

        @Override
        public boolean onScale(@NonNull ScaleGestureDetector detector) {
            // Example: a scale of 3.5 times a factor of 1.2 gives 4.2, which is clamped to 4.
            view.scale = MathUtils.clamp(view.scale * detector.getScaleFactor(), 1f, 4f);
            view.setPivotX(detector.getFocusX());
            view.setPivotY(detector.getFocusY());
            // Scales within 1% of unzoomed snap back fully, which also recentres the pivot and
            // clears translation.
            if (view.scale <= 1.01f) {
                view.resetZoom();
            } else {
                view.setScaleX(view.scale);
                view.setScaleY(view.scale);
                view.clampTranslation();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
            view.setPivotX(detector.getFocusX());
            view.setPivotY(detector.getFocusY());
            return true;
        }
    }
