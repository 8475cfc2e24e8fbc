/*
 * Draws a radar chart of up to five TeamStrengthRadarPoint values. setData keeps the first five
 * points and requests a redraw. onDraw needs at least three points. It draws four concentric
 * polygon rings and one spoke per point, then fills and strokes a polygon scaled by each point's
 * clamped percent. Last, it draws a dot and a label with optional value text at every axis. All
 * paints and both paths are created once in the constructor and reused on every frame.
 */
package com.dorvetor.qyty.ui.database.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvetor.qyty.data.TeamStrengthRadarPoint;
import com.dorvetor.tybase.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayUtils;
import unnamed.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.MathUtils;
import unnamed.StringUtils;

/**
 * 队伍数据-能力指标雷达图。
 */
public final class TeamStrengthRadarView extends View {
    /**
     * Owned by the view; setData replaces its whole contents.
     */
    public final ArrayList points;
    public final Paint axisPaint;
    public final Path dataPath;
    public final Paint gridPaint;
    public final Paint fillPaint;
    public final Path ringPath;
    public final Paint strokePaint;
    public final Paint pointPaint;
    public final Paint labelPaint;
    public final Paint valuePaint;

    public TeamStrengthRadarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TeamStrengthRadarView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public TeamStrengthRadarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        // Flag 1 is ANTI_ALIAS_FLAG, used by every paint here.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(0.7f));
        paint.setColor(ContextCompat.getColor(context, R.color.color_FFF5F7FA));
        this.axisPaint = paint;

        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(dpToPx(0.7f));
        paint2.setColor(ContextCompat.getColor(context, R.color.color_FFF5F7FA));
        this.gridPaint = paint2;

        Paint paint3 = new Paint(1);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(ContextCompat.getColor(context, R.color.match_primary));
        // Alpha 42 of 255 is about 16%, so the grid stays visible under the filled data area.
        paint3.setAlpha(42);
        this.fillPaint = paint3;

        Paint paint4 = new Paint(1);
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setStrokeWidth(dpToPx(1.2f));
        paint4.setColor(ContextCompat.getColor(context, R.color.match_primary));
        this.strokePaint = paint4;

        Paint paint5 = new Paint(1);
        paint5.setStyle(Paint.Style.FILL);
        paint5.setColor(ContextCompat.getColor(context, R.color.match_primary));
        this.pointPaint = paint5;

        Paint paint6 = new Paint(1);
        paint6.setColor(ContextCompat.getColor(context, R.color.color_FF8D97A3));
        paint6.setTextAlign(Paint.Align.LEFT);
        // Uses scaledDensity, so the 12sp label follows the user's font-size setting.
        paint6.setTextSize(12.0f * getResources().getDisplayMetrics().scaledDensity);
        this.labelPaint = paint6;

        Paint paint7 = new Paint(1);
        paint7.setColor(ContextCompat.getColor(context, R.color.mine_title));
        paint7.setTextAlign(Paint.Align.LEFT);
        paint7.setTextSize(13.0f * getResources().getDisplayMetrics().scaledDensity);
        this.valuePaint = paint7;

        this.dataPath = new Path();
        this.ringPath = new Path();
        this.points = new ArrayList();
    }

    public TeamStrengthRadarView(Context context) {
        this(context, null, 0, 6, null);
    }

    public final float dpToPx(float f) {
        Resources resources = getResources();
        // Unlike the badge view, no rounding: 0.7dp at density 3 gives 2.1px.
        return f * resources.getDisplayMetrics().density;
    }

    /**
     * Axis 0 points straight up (−π/2), and the rest step clockwise on screen by 2π/count. For
     * example, with 5 axes, index 1 sits at −90° + 72° = −18°.
     */
    public static double angleFor(int index, int count) {
        return ((index * 6.283185307179586d) / count) + -1.5707963267948966d;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);

        List list = this.points;
        // Fewer than three points cannot form a polygon, so nothing is drawn.
        if (list.size() < 3) {
            return;
        }

        float height = getHeight();
        float topPadding = dpToPx(18.0f);
        float bottomPadding = dpToPx(24.0f);
        float sidePadding = dpToPx(58.0f);
        // Fits the chart into the smaller of width minus 58dp per side and height minus 18+24dp,
        // then halves it and takes 88%. At density 1 on 400×300 this gives min(284, 258)/2 × 0.88
        // = 113.52.
        float fittedRadius = Math.min(getWidth() - (2.0f * sidePadding), (height - topPadding) - bottomPadding) / 2.0f * 0.88f;
        // Tiny views still get a 24dp radius, even if the chart then overflows the padding.
        float radius = ((double) fittedRadius) < ((double) dpToPx(24.0f)) ? dpToPx(24.0f) : fittedRadius;
        float centerX = getWidth() / 2.0f;
        float halfContentHeight = ((getHeight() - topPadding) - bottomPadding) / 2.0f;
        // Centred in the band between top and bottom padding, not in the whole view.
        float centerY = topPadding + halfContentHeight;
        int size = list.size();
        // Rings sit at 1/4, 2/4, 3/4 and the full radius.
        for (int ring = 1; ring < 5; ring++) {
            float ringRadius = (radius * ring) / 4.0f;
            Path path = this.ringPath;
            path.reset();
            for (int index = 0; index < size; index++) {
                double angle = angleFor(index, size);
                float x = centerX + (((float) Math.cos(angle)) * ringRadius);
                float y = centerY + (ringRadius * ((float) Math.sin(angle)));
                if (index == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, this.gridPaint);
        }

        for (int index = 0; index < size; index++) {
            double angle = angleFor(index, size);
            canvas.drawLine(
                    centerX,
                    centerY,
                    centerX + (((float) Math.cos(angle)) * radius),
                    centerY + (radius * ((float) Math.sin(angle))),
                    this.axisPaint
            );
        }
        Path path = this.dataPath;
        path.reset();
        int index = 0;
        for (Object item : list) {
            int nextIndex = index + 1;
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            TeamStrengthRadarPoint teamStrengthRadarPoint = (TeamStrengthRadarPoint) item;
            double angle = angleFor(index, size);
            // Percent is clamped to 0..1, so 1.3 lands on the outer ring and −0.2 at the centre.
            float valueRadius = MathUtils.clampFloat(teamStrengthRadarPoint.getPercent(), 0.0f, 1.0f) * radius;
            float x = centerX + (((float) Math.cos(angle)) * valueRadius);
            float y = centerY + (valueRadius * ((float) Math.sin(angle)));
            if (index == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            index = nextIndex;
        }
        path.close();

        // The same path is filled with the translucent paint, then outlined.
        canvas.drawPath(path, this.fillPaint);
        canvas.drawPath(path, this.strokePaint);

        int pointIndex = 0;
        for (Object item : list) {
            int nextIndex = pointIndex + 1;
            if (pointIndex < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            TeamStrengthRadarPoint teamStrengthRadarPoint2 = (TeamStrengthRadarPoint) item;
            double angle = angleFor(pointIndex, size);
            float valueRadius = MathUtils.clampFloat(teamStrengthRadarPoint2.getPercent(), 0.0f, 1.0f) * radius;
            canvas.drawCircle(
                    centerX + (((float) Math.cos(angle)) * valueRadius),
                    centerY + (((float) Math.sin(angle)) * valueRadius),
                    dpToPx(3.5f),
                    this.pointPaint
            );
            // Labels sit 22dp beyond the outer ring along each axis.
            float labelRadius = radius + dpToPx(22.0f);
            float labelX = centerX + (((float) Math.cos(angle)) * labelRadius);
            float labelY = centerY + (labelRadius * ((float) Math.sin(angle)));
            // 顶部标签下移，底部标签上移，两侧标签居中
            float offsetY = Math.sin(angle) < -0.4d
                    ? dpToPx(10.0f)
                    : Math.sin(angle) > 0.4d
                    ? -dpToPx(2.0f)
                    : dpToPx(5.0f);
            String label = teamStrengthRadarPoint2.getLabel();
            String value = teamStrengthRadarPoint2.getValueText();
            float baseline = labelY + offsetY;
            // A non-blank value gains a leading space to separate it from the label; a blank or
            // null one ends up as "".
            String nonBlankValue = StringUtils.isBlank(value) ? null : value;
            if(nonBlankValue != null){
                value = " " + nonBlankValue;
            }else {
                value = null;
            }
            if (value == null) {
                value = "";
            }
            Paint paint = this.labelPaint;
            float labelWidth = paint.measureText(label);
            Paint paint2 = this.valuePaint;
            float totalWidth = labelWidth + paint2.measureText(value);
            float margin = dpToPx(4.0f);
            // The text may start no further right than width − total − 4dp, keeping it inside the
            // right edge. If the text is wider than the view, the limit falls back to the 4dp
            // margin, so the text starts at the left margin.
            float maxX = (getWidth() - totalWidth) - margin;
            if (maxX < margin) {
                maxX = margin;
            }
            // Centres label plus value on the label point, then clamps the start into [margin,
            // maxX].
            float textX = MathUtils.clampFloat(labelX - (totalWidth / 2.0f), margin, maxX);
            canvas.drawText(
                    label,
                    textX,
                    baseline,
                    paint
            );
            if (!StringUtils.isBlank(value)) {
                // The value is drawn right after the label, in the larger valuePaint.
                canvas.drawText(
                        value,
                        textX + labelWidth,
                        baseline,
                        paint2
                );
            }
            pointIndex = nextIndex;
        }
    }

    /**
     * @param list points
     */
    public final void setData(List<TeamStrengthRadarPoint> list) {
        // Throws for a null list before the current points are cleared.
        list.getClass();
        this.points.clear();
        // Only the first five items are kept. A list of fewer than three is stored but draws
        // nothing.
        this.points.addAll(CollectionUtils.take(
                list,
                5
        ));
        invalidate();
    }
}
