/*
 * Paints the shadow of an arc segment as a radial gradient whose fade spans shadowSize at the rim
 * of the arc's oval. A non-negative sweep records the wedge in the painter's path, grows the oval
 * outward by shadowSize and fades from inner to outer; a negative sweep keeps the oval as it is
 * and reverses the color order. The colors and stops are shared static arrays rewritten on every
 * call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class RadialShadowDrawer extends ShadowDrawOperation {

    public final ArcSegment state;

    public RadialShadowDrawer(ArcSegment arc) {
        this.state = arc;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter shadowPainter, int shadowSize, Canvas canvas) {
        ArcSegment arc = this.state;
        float startAngle = arc.startAngle;
        float sweepAngle = arc.sweepAngle;
        RectF rectF = new RectF(arc.left, arc.top, arc.right, arc.bottom);
        Paint paint = shadowPainter.blurPaint;
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = shadowPainter.shadowPath;
        int[] colors = ShadowPainter.fourColors;
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = shadowPainter.outlineAlpha;
            colors[2] = shadowPainter.spotAlpha;
            colors[3] = shadowPainter.ambientAlpha;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            float inset = -shadowSize;
            rectF.inset(inset, inset);
            colors[0] = 0;
            colors[1] = shadowPainter.ambientAlpha;
            colors[2] = shadowPainter.spotAlpha;
            colors[3] = shadowPainter.outlineAlpha;
        }
        float width = rectF.width() / 2.0f;
        // A zero or negative radius would divide by zero below and is rejected by RadialGradient,
        // so nothing is drawn; returning before save keeps the canvas balanced.
        if (width <= 0.0f) {
            return;
        }
        // A radius of 50 with shadowSize 10 gives innerStop 0.8 and a middle stop of 0.9.
        float innerStop = 1.0f - (shadowSize / width);
        float[] stops = ShadowPainter.fourStops;
        stops[1] = innerStop;
        stops[2] = ((1.0f - innerStop) / 2.0f) + innerStop;
        paint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), width, colors, stops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Squashes the y axis by height over width so the circular gradient follows an oval rect.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!negativeSweep) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, shadowPainter.clearPaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
