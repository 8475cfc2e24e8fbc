/*
 * Draws a match momentum chart: a shaded area split into six vertical bands with minute labels
 * above it, a baseline at mid-height, a badge for each side on the left, one filled curve per
 * side, and markers for match events. onDraw works out the chart bounds from padding and fixed dp
 * insets. It paints the layers in order: background, grid, labels, badges, then drawMomentum for
 * home (above the baseline) and away (below), then events on top. Callers set the public list and
 * bitmap fields directly, and the view reads them only in onDraw. Every minute is clamped to 0..90
 * and mapped linearly across the chart width.
 */
package com.dorvetor.qyty.ui.event.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dorvetor.qyty.data.MatchEvent;
import com.dorvetor.qyty.data.MomentumPoint;
import com.dorvetor.tybase.R;

import java.util.List;
import java.util.NoSuchElementException;

import unnamed.ArrayUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EmptyList;
import unnamed.MathUtils;
import unnamed.ResultUtils;

/**
 * 比赛风云：双方攻势曲线（红/灰填充）+ 事件图标。
 * X 轴为 0' .. 90'，Y 轴上下各半。
 */
public final class MatchMomentumView extends View {

    /**
     * Seven labels, one for each of the seven stripe boundaries (index 0 to 6); an extra label
     * would be placed one stripe width past chartRight.
     */
    public final List<String> minuteLabels =
            ArrayUtils.asList("0`", "15`", "30`", "HT", "60`", "75`", "90`");

    /**
     * Curve points are joined in list order, so they should be sorted by minute for the curve to
     * run left to right; an empty list draws no curve for that side.
     */
    public List<MomentumPoint> homePoints = EmptyList.INSTANCE;
    public List<MomentumPoint> awayPoints = EmptyList.INSTANCE;
    public List<MatchEvent> events = EmptyList.INSTANCE;

    /**
     * A null bitmap makes onDraw draw two concentric fallback circles in place of the badge.
     */
    public Bitmap homeIcon;
    public Bitmap awayIcon;

    /**
     * Flag value 1 is Paint.ANTI_ALIAS_FLAG, so every paint here is antialiased.
     */
    public final Paint textPaint = new Paint(1);
    public final Paint gridPaint = new Paint(1);
    public final Paint trackPaint = new Paint(1);
    public final Paint homeAreaPaint = new Paint(1);
    public final Paint awayAreaPaint = new Paint(1);
    public final Paint cardPaint = new Paint(1);
    public final Paint iconPaint = new Paint(1);
    public final Paint eventTextPaint = new Paint(1);

    {
        // This initializer runs after the View super constructor returns, which is why
        // getResources() already works here.
        textPaint.setColor(ResultUtils.getColor(R.color.detail_text_mid));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                getResources().getDisplayMetrics()));

        gridPaint.setColor(ResultUtils.getColor(R.color.color_FFD9E2ED));
        gridPaint.setStrokeWidth(dpToPx(1f));
        gridPaint.setStyle(Paint.Style.STROKE);

        trackPaint.setColor(ResultUtils.getColor(R.color.detail_track));
        trackPaint.setStrokeWidth(dpToPx(1f));

        homeAreaPaint.setColor(ResultUtils.getColor(R.color.color_FFD61E5B));
        // Alpha is set after setColor because setColor replaces the alpha with the color's own.
        homeAreaPaint.setAlpha(160);
        homeAreaPaint.setStyle(Paint.Style.FILL);

        awayAreaPaint.setColor(ResultUtils.getColor(R.color.color_FFA9B4C4));
        awayAreaPaint.setAlpha(140);
        awayAreaPaint.setStyle(Paint.Style.FILL);

        cardPaint.setStyle(Paint.Style.FILL);
        iconPaint.setStyle(Paint.Style.FILL);

        eventTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f,
                getResources().getDisplayMetrics()));
        eventTextPaint.setColor(ResultUtils.getColor(R.color.color_FF2F3A4D));
        eventTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public MatchMomentumView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * When bit 2 of mask is set, the attribute set is replaced by null; the marker argument is
     * never read.
     */
    public MatchMomentumView(Context context, AttributeSet set, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set);
    }

    /**
     * Mask 2 sends a null attribute set down to the two-argument constructor.
     */
    public MatchMomentumView(Context context) {
        this(context, null, 2, null);
    }

    /**
     * Converts using screen density; for example, 8dp at density 2.75 gives 22px.
     */
    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing can be laid out before the view has a size, so drawing is skipped.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        float padding = this.getPaddingLeft();
        float left = padding + dpToPx(8f);
        float right = getWidth() - getPaddingRight() - dpToPx(8f);
        float top = getPaddingTop() + dpToPx(22f);
        float bottom = getHeight() - getPaddingBottom() - dpToPx(10f);

        // The badges are centred at left+10dp with a 9dp radius, so they reach left+19dp and stay
        // clear of the chart, which starts at left+26dp.
        float chartLeft = left + dpToPx(26f);         // 左侧给队徽留出空位
        float chartRight = right - dpToPx(4f);
        float centerY = (top + bottom) / 2f;

        // 图表区浅灰底色
        Paint bgPaint = new Paint(1);
        bgPaint.setColor(ResultUtils.getColor(R.color.color_FFF6F9FC));
        bgPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(chartLeft, top, chartRight, bottom, bgPaint);

        float chartWidth = chartRight - chartLeft;
        int stripeCount = 6; // 0-15,15-30,...,75-90，共 6 个区间
        // For example, a 300px chart gives 50px stripes, each covering 15 minutes.
        float stripeWidth = chartWidth / stripeCount;
        // The loop runs to i == stripeCount so the right edge also gets a line, seven in total.
        // Odd i fills stripes 1, 3 and 5. The i < stripeCount check only matters if the count
        // becomes odd.
        for (int i = 0; i <= stripeCount; i++) {
            float x = chartLeft + i * stripeWidth;
            canvas.drawLine(x, top, x, bottom, trackPaint);
            if (i % 2 == 1 && i < stripeCount) { // 隔一格填一段（每格 15 分钟）
                Paint stripePaint = new Paint(1);
                stripePaint.setColor(ResultUtils.getColor(R.color.color_FFEEF3F9));
                stripePaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, top, x + stripeWidth, bottom, stripePaint);
            }
        }

        // The baseline is drawn after the stripes so the fills don't cover it.
        canvas.drawLine(chartLeft, centerY, chartRight, centerY, gridPaint);

        int index = 0;
        for (Object label : minuteLabels) {
            int i = index++;
            // The text is left-aligned, so it is shifted 5dp left to sit roughly over its line. It
            // is drawn 8dp above top, inside the 22dp top inset.
            float x = chartLeft + i * stripeWidth - dpToPx(5f);
            canvas.drawText((String) label, x, top - dpToPx(8f), textPaint);
        }

        // 主客队徽共用同一个 X 坐标，主队在上、客队在下
        float labelX = left + dpToPx(10f);
        // The home badge sits 14dp inside the top edge and the away badge 14dp inside the bottom
        // edge.
        float activeY = top + dpToPx(14f);
        float calmY = bottom - dpToPx(14f);
        float iconRadius = dpToPx(9f);

        if (homeIcon != null) {
            RectF destRect = new RectF(labelX - iconRadius, activeY - iconRadius,
                    labelX + iconRadius, activeY + iconRadius);
            Bitmap bitmap = this.homeIcon;
            // A null source rect scales the whole bitmap into the 18dp square.
            canvas.drawBitmap(bitmap, null, destRect, iconPaint);
        } else {
            iconPaint.setColor(ResultUtils.getColor(R.color.color_FFF7D246));
            canvas.drawCircle(labelX, activeY, dpToPx(7f), iconPaint);
            iconPaint.setColor(ResultUtils.getColor(R.color.color_FFE95B67));
            canvas.drawCircle(labelX, activeY, dpToPx(3f), iconPaint);
        }

        if (awayIcon != null) {
            RectF destRect = new RectF(labelX - iconRadius, calmY - iconRadius,
                    labelX + iconRadius, calmY + iconRadius);
            Bitmap bitmap = this.awayIcon;
            canvas.drawBitmap(bitmap, null, destRect, iconPaint);
        } else {
            iconPaint.setColor(ResultUtils.getColor(R.color.color_FF8EC3F5));
            canvas.drawCircle(labelX, calmY, dpToPx(7f), iconPaint);
            iconPaint.setColor(ResultUtils.getColor(R.color.color_FFF2C24B));
            canvas.drawCircle(labelX, calmY, dpToPx(3f), iconPaint);
        }

        // The curves are drawn before the events so the event markers stay visible on top of the
        // filled areas.
        drawMomentum(canvas, chartLeft, chartRight, centerY, true);
        drawMomentum(canvas, chartLeft, chartRight, centerY, false);

        for (MatchEvent e : events) {
            // For example, minute 60 on a 300px chart lands 200px right of chartLeft; minute 120
            // clamps to 90 and lands on the right edge.
            float x = chartLeft + MathUtils.clamp(e.getMinute(), 0, 90) / 90f * chartWidth;
            float y;
            if (e.isHome()) {
                // Home events sit 8dp below the top edge and away events 8dp above the bottom
                // edge, at the same heights on both halves.
                y = top + dpToPx(8f);
            } else {
                y = bottom - dpToPx(8f);
            }
            // Cards are 6dp squares centred on (x, y). The other types draw one centred text
            // character, with the baseline shifted a few dp down so it sits near y. Any type not
            // listed falls to the default character.
            switch (e.getType()) {
                case YELLOW:
                    cardPaint.setColor(ResultUtils.getColor(R.color.color_FFF3CF3A));
                    canvas.drawRect(x - dpToPx(3f), y - dpToPx(3f), x + dpToPx(3f), y + dpToPx(3f), cardPaint);
                    break;
                case RED:
                    cardPaint.setColor(ResultUtils.getColor(R.color.color_FFEF5350));
                    canvas.drawRect(x - dpToPx(3f), y - dpToPx(3f), x + dpToPx(3f), y + dpToPx(3f), cardPaint);
                    break;
                case GOAL:
                    canvas.drawText("\u26bd", x, y + dpToPx(3f), eventTextPaint);
                    break;
                case SUB:
                    canvas.drawText("\u21bb", x, y + dpToPx(3f), eventTextPaint);
                    break;
                default:
                    canvas.drawText("\ud83d\udea9", x, y + dpToPx(4f), eventTextPaint);
                    break;
            }
        }
    }

    /**
     * Fills the area between the baseline and one side's curve. Home values rise above baseY and
     * away values fall below it. Each value is clamped to 0..1 and scaled by a 30dp amplitude: 0.5
     * gives 15dp, and 1.7 clamps to 1 and gives 30dp.
     */
    public final void drawMomentum(Canvas canvas, float chartLeft, float chartRight, float baseY, boolean isHome) {
        List<MomentumPoint> points = isHome ? this.homePoints : this.awayPoints;
        // This early return also guarantees that x[0] and y[0] exist below.
        if (points.isEmpty()) {
            return;
        }

        float amplitude = dpToPx(30f);
        int size = points.size();
        float[] x = new float[size];
        float[] y = new float[points.size()];
        int count = points.size();

        for (int index = 0; index < count; index++) {
            float value = Math.min(1f, Math.max(0f, points.get(index).getValue()));
            x[index] = chartLeft + (MathUtils.clamp(points.get(index).getMinute(), 0, 90) / 90f) * (chartRight - chartLeft);
            y[index] = isHome ? baseY - value * amplitude : baseY + value * amplitude;
        }
        Path path = new Path();
        // The outline starts on the baseline under the first point and rises straight to that
        // point.
        path.moveTo(x[0], baseY);
        path.lineTo(x[0], y[0]);
        int start = 1;
        int end = points.size();
        for (int j = start; j < end; ++j) {
            // Both control points share the horizontal midpoint, so the curve leaves and enters
            // each point flat. For example, points at x=0 and x=100 use control x=50.
            float cpX = (x[j - 1] + x[j]) / 2f;
            path.cubicTo(cpX, y[j - 1], cpX, y[j], x[j], y[j]);
        }

        if (size == 0) {
            throw new NoSuchElementException("Array is empty.");
        }

        // The outline drops back to the baseline under the last point, and close() runs along the
        // baseline to the start, giving a fillable shape.
        path.lineTo(x[size - 1], baseY);
        path.close();

        canvas.drawPath(path, isHome ? this.homeAreaPaint : this.awayAreaPaint);
    }

}
