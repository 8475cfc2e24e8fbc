/*
 * Placeholder that wraps another drawable and fixes its own bounds once, at construction. On each
 * draw it copies those bounds onto the wrapped drawable. Alpha and color filter pass straight
 * through to the wrapped drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** @noinspection NullableProblems*/
public final class PlaceholderDrawable extends Drawable {
    /**
     * Public and replaceable; draw, setAlpha and setColorFilter always act on whatever drawable is
     * here at call time.
     */
    public Drawable drawable;
    /**
     * Fallback width, and the base of the fallback height, used when the wrapped drawable reports
     * no positive intrinsic size.
     */
    public final int defaultSize;

    public PlaceholderDrawable(ColorDrawable drawable, int defaultSize) {
        super();
        this.defaultSize = defaultSize;
        this.drawable = drawable;
        // Without an intrinsic size the bounds fall back to defaultSize wide and 16:9 high.
        Integer intrinsic = this.drawable.getIntrinsicWidth();
        Integer positive;
        if (intrinsic > 0) {
            positive = intrinsic;
        } else {
            positive = null;
        }

        int width;
        if (positive != null) {
            width = positive;
        } else {
            width = this.defaultSize;
        }

        resolveHeight: {
            intrinsic = this.drawable.getIntrinsicHeight();
            if (intrinsic > 0) {
                positive = intrinsic;
                break resolveHeight;
            }
            positive = null;
        }

        Integer height;
        if (positive != null) {
            height = positive;
        } else {
            // With defaultSize 320 and no intrinsic height, height is 320*9/16 = 180. Integer
            // division truncates, so a defaultSize of 100 gives 56.
            height = this.defaultSize * 9 / 16;
        }

        this.setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are copied on every draw, so later setBounds calls on this placeholder reach the
        // wrapped drawable.
        this.drawable.setBounds(this.getBounds());
        this.drawable.draw(canvas);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }
}
