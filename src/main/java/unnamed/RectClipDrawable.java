/*
 * Draws the base shape with a rectangle cut out of it, taking the rectangle from a
 * ClipDrawableState. When that rectangle is empty the shape is drawn unclipped. mutate replaces
 * the state with a new ClipDrawableState built from the current one. setRectBounds changes the
 * rectangle and triggers a redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class RectClipDrawable extends BackgroundShape {
    public static final int DEFAULT_VALUE;
    public ClipDrawableState state;

    static {
        DEFAULT_VALUE = 0;
    }

    public RectClipDrawable(ShapeDrawableState shapeState) {
        super(shapeState);
    }

    @Override
    public final void drawShape(Canvas canvas) {
        if (state.bounds.isEmpty()) {
            super.drawShape(canvas);
            return;
        }
        // save and restore confine the clip to this draw, so later drawing on the same canvas is
        // not cut.
        canvas.save();
        // From API 26, clipOutRect excludes the rectangle. Older versions get the same exclusion
        // from clipRect with the DIFFERENCE operation.
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.clipOutRect(canvas, state.bounds);
        } else {
            canvas.clipRect(state.bounds, Region.Op.DIFFERENCE);
        }
        super.drawShape(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable mutate() {
        state = new ClipDrawableState(state);
        return this;
    }

    public final void setRectBounds(float f, float f2, float f3, float f4) {
        RectF rectF = state.bounds;
        // Redraws only when at least one coordinate differs, so setting the same bounds again
        // costs no invalidation.
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            rectF.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }
}
