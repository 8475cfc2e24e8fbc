/*
 * Holds the paints and stop tables for painting shadows in one base color. setBaseColor derives
 * three colors from the base with alpha 68, 20 and 0, and gives the first of them to ambientPaint.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {

    public final Path shadowPath = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint ambientPaint = new Paint();
    public final Paint blurPaint;
    public final Paint copyPaint;

    public int ambientAlpha;
    public int spotAlpha;
    public int outlineAlpha;
    /**
     * The four-stop table repeats 0, so its first two colors share the start position.
     */
    public static final float[] threeStops = new float[]{0.0F, 0.5F, 1.0F};
    public static final float[] fourStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public static final int[] threeColors = new int[3];
    public static final int[] fourColors = new int[4];

    public ShadowPainter() {
        this.setBaseColor(Color.BLACK);
        this.clearPaint.setColor(Color.TRANSPARENT);
        // Flag 4 turns on bitmap filtering. copyPaint starts as a copy of blurPaint, fill style
        // included.
        this.blurPaint = new Paint(4);
        this.blurPaint.setStyle(Paint.Style.FILL);
        this.copyPaint = new Paint(this.blurPaint);
    }

    public final void setBaseColor(int baseColor) {
        // The three colors differ only in the alpha passed: 68, 20 and 0.
        this.ambientAlpha = ColorUtils.setAlphaComponent(baseColor, 68);
        this.spotAlpha = ColorUtils.setAlphaComponent(baseColor, 20);
        this.outlineAlpha = ColorUtils.setAlphaComponent(baseColor, 0);
        this.ambientPaint.setColor(this.ambientAlpha);
    }
}
