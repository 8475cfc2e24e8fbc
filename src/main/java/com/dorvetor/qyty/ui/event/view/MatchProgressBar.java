/*
 * Draws a match timeline bar: a rounded grey track, a gradient fill up to the current minute, a
 * white divider at minute 45, and event markers above the bar for home and below it for away.
 * onMeasure reserves one label row above the bar and one below it. onDraw places the bar between
 * those rows, maps minutes onto it and calls drawMarker for each marker. The timeline spans
 * max(minute, 90) minutes, so once minute passes 90 the divider and every marker move left. The
 * cached* fields let the gradient shader be reused while the filled span keeps the same geometry.
 */
package com.dorvetor.qyty.ui.event.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dorvetor.qyty.data.EventMarker;
import com.dorvetor.tybase.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EmptyList;
import unnamed.MathUtils;
import unnamed.ResultUtils;

/**
 * 比赛时间轴进度条：渐变进度 + 半场分隔线 + 事件图标。
 * 主队事件画在进度条上方，客队事件画在下方。
 */
public final class MatchProgressBar extends View {

    /**
     * A value of 0 or less draws no progress fill; a value above 90 stretches the timeline.
     */
    public int minute = 0;
    public List<EventMarker> markers = (List<EventMarker>) EmptyList.INSTANCE;

    /**
     * These initializers call dpToPx and run after the View super constructor, so resources are
     * available.
     */
    public final float barHeight = this.dpToPx(5f);
    public final float cornerRadius = this.dpToPx(3f);
    public final float labelHeight = this.dpToPx(16f);

    public final Paint trackPaint;
    public final Paint progressPaint;
    public final Paint dividerPaint;
    public final Paint markerTextPaint;
    public final Paint markerPaint;
    public final RectF trackRect = new RectF();
    public final RectF progressRect = new RectF();
    public final RectF markerRect = new RectF();

    public final int[] gradientColors = new int[]{ResultUtils.getColor(R.color.color_FF4CAF50), ResultUtils.getColor(R.color.color_FFFFC107), ResultUtils.getColor(R.color.color_FFFF9800)};
    public final float[] gradientStops = new float[]{0f, 0.5f, 1f};

    // 进度柱渐变 Shader 的缓存键（参数不变就复用，避免每帧重新分配）
    public float cachedLeft = Float.NaN;
    /**
     * All three fields start as NaN, and NaN is unequal to every float, so the first draw with
     * minute > 0 always builds a shader.
     */
    public float cachedTop = Float.NaN;
    public float cachedRight = Float.NaN;

    {
        trackPaint = new Paint(1);
        trackPaint.setColor(ResultUtils.getColor(R.color.color_FFE8ECF0));
        trackPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(1);
        progressPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint(1);
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStrokeWidth(dpToPx(1.5f));

        markerTextPaint = new Paint(1);
        markerTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9f,
                getResources().getDisplayMetrics()));
        markerTextPaint.setTextAlign(Paint.Align.CENTER);

        markerPaint = new Paint(1);
        markerPaint.setStyle(Paint.Style.FILL);
    }

    public MatchProgressBar(Context context, AttributeSet set) {
        super(context, set);
    }

    public MatchProgressBar(Context context, AttributeSet set, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set);
    }

    public MatchProgressBar(Context context) {
        this(context, null, 2, null);
    }

    public final float dpToPx(float dp) {
        return dp * this.getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this gives 32+32+10+14 = 88px. Padding is added before resolveSize, and the
        // width is simply taken from the spec size.
        int totalHeight = (int) (this.labelHeight * 2f + this.barHeight + this.dpToPx(7f));
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(totalHeight + this.getPaddingTop() + this.getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getWidth() <= 0 || this.getHeight() <= 0) {
            return;
        }
        float left = this.getPaddingLeft() + dpToPx(4f);
        float right = this.getWidth() - this.getPaddingRight() - dpToPx(4f);
        // The bar sits 1dp below the top label row, and the home markers are drawn in that row.
        float top = this.getPaddingTop() + labelHeight + dpToPx(1f);
        float bottom = top + barHeight;
        this.trackRect.set(left, top, right, bottom);
        float radius = cornerRadius;
        canvas.drawRoundRect(this.trackRect, radius, radius, this.trackPaint); // 轨道背景（浅灰）
        int elapsed = minute;
        // For example, minute 30 gives a scale of 30/90 ≈ 0.33. Minute 120 makes the total 120 and
        // the scale 1.
        int totalMinutes = Math.max(minute, 90);
        float scale = (float) elapsed / totalMinutes;
        float progressRight = left + (right - left) * scale;
        if (minute > 0) {
            // A new LinearGradient is built only when the filled span's geometry changes, which
            // happens each time the minute or the layout changes.
            if (left != cachedLeft || top != cachedTop || progressRight != cachedRight) {
                cachedLeft = left;
                cachedTop = top;
                cachedRight = progressRight;
                // This keeps the gradient's end point at least 1px right of its start, so the two
                // points never coincide. The full three-color gradient is stretched over the
                // filled part only, not the whole track.
                float shaderX1 = left + 1f;
                if (progressRight >= shaderX1) {
                    shaderX1 = progressRight;
                }
                progressPaint.setShader(new LinearGradient(left, top, shaderX1, top, this.gradientColors, this.gradientStops, Shader.TileMode.CLAMP));
            }
            // A full bar is drawn as a plain rounded rect. Otherwise a full-width rounded rect is
            // clipped to the progress span, so the left end keeps its rounded corners and the
            // right end is cut square. save/restore limits the clip to this draw.
            if (this.minute >= totalMinutes) {
                this.progressRect.set(left, top, progressRight, bottom);
                canvas.drawRoundRect(this.progressRect, radius, radius, this.progressPaint);
            } else {
                canvas.save();
                canvas.clipRect(left, top, progressRight, bottom);
                this.progressRect.set(left, top, right, bottom);
                canvas.drawRoundRect(this.progressRect, radius, radius, this.progressPaint);
                canvas.restore();
            }
        }
        final int halfMinute = 45;
        // With a 90-minute total the divider sits at the midpoint; with 120 it moves to 45/120 =
        // 37.5% of the width.
        float halfX = left + (right - left) * ((float) MathUtils.clamp(halfMinute, 0, totalMinutes) / totalMinutes);
        canvas.drawLine(halfX, top, halfX, bottom, this.dividerPaint);

        for (EventMarker m : markers) {
            // Markers use the same mapping as the fill, so any marker past the current total
            // clamps to the right end.
            float x = left + (right - left) * ((float) MathUtils.clamp(m.getMinute(), 0, totalMinutes) / totalMinutes);
            if (m.isHome()) {
                // The y passed is 2dp above the bar top for home and 1dp below the bar bottom for
                // away; drawMarker applies the offsets for each type.
                drawMarker(canvas, x, top - dpToPx(2f), m.getType(), true);
            } else {
                drawMarker(canvas, x, bottom + dpToPx(1f), m.getType(), false);
            }
        }
    }

    /**
     * The type must match one of the lowercase strings exactly; any other value draws nothing, and
     * a null type throws NullPointerException from the string switch.
     */
    public final void drawMarker(Canvas canvas, float x, float y, String type, boolean isHome) {
        float positiveBouncedGoalY;
        float negativeBouncedGoalY;
        switch (type) {
            case "red":
            case "yellow":
                float bouncedCardY;

                // Red and yellow share one branch and differ only in color.
                markerPaint.setColor(type.equals("red") ? ResultUtils.getColor(R.color.color_FFEF5350) : ResultUtils.getColor(R.color.color_FFF3CF3A));
                // A home card starts 10dp above y and is 8dp tall, so it ends 2dp above y, which
                // is 4dp above the bar. An away card starts 2dp below the bar.
                if (isHome) {
                    bouncedCardY = y - dpToPx(10f);
                } else {
                    bouncedCardY = y + dpToPx(1f);
                }

                markerRect.set(x - dpToPx(2.5f), bouncedCardY, x + dpToPx(2.5f), bouncedCardY + dpToPx(8f));
                canvas.drawRoundRect(markerRect, dpToPx(1f), dpToPx(1f), markerPaint);
                break;

            case "goal":
                String goalText = "\u26bd";
                if (isHome) {
                    // The text is centre-aligned on x. Home text has its baseline 3dp above y;
                    // away text has its baseline 11dp below y, so the character hangs under the
                    // bar.
                    negativeBouncedGoalY = y - dpToPx(3f);
                } else {
                    negativeBouncedGoalY = y + dpToPx(11f);
                }

                canvas.drawText(goalText, x, negativeBouncedGoalY, markerTextPaint);
                break;

            case "sub":
                String subText = "\u21bb";

                if (isHome) {
                    // Same offsets as goal, so all text markers line up on one row per side.
                    positiveBouncedGoalY = y - dpToPx(3f);
                } else {
                    positiveBouncedGoalY = y + dpToPx(11f);
                }

                canvas.drawText(subText, x, positiveBouncedGoalY, markerTextPaint);
                break;

            case "corner":
                String cornerText = "\ud83d\udea9";

                // Corner markers use the same baseline offsets as the other text markers.
                if (isHome) {
                    negativeBouncedGoalY = y - dpToPx(3f);
                } else {
                    negativeBouncedGoalY = y + dpToPx(11f);
                }

                canvas.drawText(cornerText, x, negativeBouncedGoalY, markerTextPaint);
                break;
        }
    }

}
