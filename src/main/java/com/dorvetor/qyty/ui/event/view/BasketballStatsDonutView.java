/*
 * Draws a two-part ring chart comparing two integer values, at a default size of 46dp plus
 * padding. A full track circle is drawn first. Over it, the first color sweeps clockwise from the
 * top in proportion firstValue / (firstValue + secondValue), and the second color fills the rest
 * of the circle. The values are public fields, and assigning them does not redraw the view by
 * itself.
 */
package com.dorvetor.qyty.ui.event.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dorvetor.tybase.R;

import org.jetbrains.annotations.NotNull;

import unnamed.ResultUtils;

public final class BasketballStatsDonutView extends View {

    public int firstValue;
    public int secondValue;
    public final RectF arcBounds = new RectF();
    /**
     * Stroke width is 12dp converted to pixels. This field initializer runs before the constructor
     * body, so the paints below can read it.
     */
    public final float strokeWidth = (12.0F * this.getResources().getDisplayMetrics().density);
    public final Paint trackPaint;
    public final Paint firstPaint;
    public final Paint secondPaint;

    public BasketballStatsDonutView(@NotNull Context context) {
        super(context, null);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which gives smooth arc edges.
        Paint trackPaint = new Paint(1);
        trackPaint.setColor(ResultUtils.getColor(R.color.detail_track));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(this.strokeWidth);
        this.trackPaint = trackPaint;
        Paint firstPaint = new Paint(1);
        firstPaint.setColor(ResultUtils.getColor(R.color.color_FFFF4C5F));
        firstPaint.setStyle(Paint.Style.STROKE);
        firstPaint.setStrokeWidth(this.strokeWidth);
        this.firstPaint = firstPaint;
        Paint secondPaint = new Paint(1);
        secondPaint.setColor(ResultUtils.getColor(R.color.color_FF5774FF));
        secondPaint.setStyle(Paint.Style.STROKE);
        secondPaint.setStrokeWidth(this.strokeWidth);
        this.secondPaint = secondPaint;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // The ring diameter is the smaller of the content width and the content height, so the
        // ring always fits inside the padding.
        float diameter = (float) Math.min(getWidth() - this.getPaddingLeft() - getPaddingRight(), getHeight() - this.getPaddingTop() - getPaddingBottom());
        // Nothing is drawn when there is no room for the stroke. This includes negative sizes
        // caused by large padding.
        if (!(diameter <= strokeWidth)) {
            // The bounds are inset by half the stroke because strokes straddle the arc path, and
            // the leftover space is split equally for centering. Example: width 100, height 60, no
            // padding, stroke 12 gives diameter 60 and bounds (26, 6, 74, 54), so the painted ring
            // spans x 20..80.
            float left = getPaddingLeft() + strokeWidth / 2.0F + (float) (getWidth() - this.getPaddingLeft() - getPaddingRight() - diameter) / 2.0F;
            float top = getPaddingTop() + strokeWidth / 2.0F + (float) (getHeight() - this.getPaddingTop() - getPaddingBottom() - diameter) / 2.0F;
            this.arcBounds.set(left, top, left + diameter - strokeWidth, top + diameter - strokeWidth);
            // -90 degrees is 12 o'clock, and canvas sweeps run clockwise.
            canvas.drawArc(arcBounds, -90.0F, 360.0F, false, trackPaint);
            int totalValue = this.firstValue + secondValue;
            // With both values at zero only the track is shown, which also avoids a division by
            // zero.
            if (totalValue > 0) {
                // Example: firstValue 3 and secondValue 1 give a 270-degree first arc and a
                // 90-degree second arc that starts at 180 degrees.
                float firstSweep = 360.0F * (float) firstValue / (float) totalValue;
                if (firstSweep > 0.0F) {
                    canvas.drawArc(arcBounds, -90.0F, firstSweep, false, firstPaint);
                }

                float secondSweep = 360.0F - firstSweep;
                if (secondSweep > 0.0F) {
                    canvas.drawArc(arcBounds, -90.0F + firstSweep, secondSweep, false, secondPaint);
                }
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) (46.0F * this.getResources().getDisplayMetrics().density) + this.getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (46.0F * this.getResources().getDisplayMetrics().density) + this.getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the desired size unless the parent imposes an exact size or a smaller
        // maximum.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }
}
