/*
 * Toggles zoom on double tap. Above 1.05 the view is reset; otherwise it zooms to 2.5 around the
 * tap point and re-clamps translation.
 */
package com.dorvetor.qyty.ui.social;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * 双击手势：放大到固定倍数，已放大时还原
 */
    public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
        public final ZoomableImageView view;

        public ZoomGestureListener(ZoomableImageView view) {
            this.view = view;
        }

        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            // Claiming the down event lets GestureDetector keep tracking the sequence so
            // onDoubleTap can fire.
            return true;
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            if (view.scale > 1.05f) {
                view.resetZoom();
            } else {
                // The pivot goes to the tap position so the zoom centres where the user tapped.
                view.setPivotX(e.getX());
                view.setPivotY(e.getY());
                view.scale = 2.5f;
                if (view.scale <= 1.01f) {
                    view.resetZoom();
                } else {
                    view.setScaleX(view.scale);
                    view.setScaleY(view.scale);
                    view.clampTranslation();
                }
            }
            return true;
        }
    }
