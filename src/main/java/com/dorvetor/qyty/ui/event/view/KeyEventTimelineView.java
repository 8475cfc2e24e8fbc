/*
 * Draws one node of a vertical timeline: a rounded badge centered in the view that shows
 * minuteText, with optional line segments running above and below it along the horizontal center.
 * A 4dp gap separates each line from the badge. setMinuteText redraws the view, but changing
 * showTopLine or showBottomLine does not.
 */
package com.dorvetor.qyty.ui.event.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dorvetor.qytyxm.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ResultUtils;

public final class KeyEventTimelineView extends View {
    public String minuteText = "0'";
    public boolean showTopLine = true;
    public boolean showBottomLine = true;
    public final Paint linePaint;
    public final Paint fillPaint;
    public final Paint borderPaint;
    public final Paint textPaint;
    public final RectF badgeBounds;

    public KeyEventTimelineView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Paint linePaint = new Paint(1);
        linePaint.setColor(ResultUtils.getColor(R.color.football_situation_timeline_line));
        linePaint.setStrokeWidth(this.dpToPx(1.0F));
        this.linePaint = linePaint;
        Paint fillPaint = new Paint(1);
        fillPaint.setColor(ResultUtils.getColor(R.color.football_situation_timeline_bg));
        this.fillPaint = fillPaint;
        Paint borderPaint = new Paint(1);
        borderPaint.setColor(ResultUtils.getColor(R.color.football_situation_timeline_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.dpToPx(1.0F));
        this.borderPaint = borderPaint;
        Paint textPaint = new Paint(1);
        textPaint.setColor(ResultUtils.getColor(R.color.football_situation_label));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the 10-unit text size follows the user's font
        // scale.
        textPaint.setTextSize(TypedValue.applyDimension(2, 10.0F, this.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint = textPaint;
        this.badgeBounds = new RectF();
    }

    /**
     * Bit value 2 in flags replaces attrs with null; the one-argument constructor relies on this.
     */
    public KeyEventTimelineView(Context context, AttributeSet attrs, int flags, DefaultConstructorMarker marker) {
        this(context, (flags & 2) != 0 ? null : attrs);
    }

    public KeyEventTimelineView(@NotNull Context context) {
        this(context, null, 2, null);
    }

    /**
     * Example: at density 3, 18dp becomes 54px.
     */
    public float dpToPx(float dp) {
        return dp * this.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        float lineX = (float) this.getWidth() / 2.0F;
        float minBadgeWidth = this.dpToPx(30.0F);
        float textWidth = this.textPaint.measureText(this.minuteText);
        // The badge is at least 30dp wide and otherwise grows to the text width plus 10dp of
        // padding. Example at density 2: a 50px text gives max(60, 70) = 70px.
        float badgeWidth = Math.max(minBadgeWidth, this.dpToPx(10.0F) + textWidth);
        float badgeHeight = this.dpToPx(18.0F);
        float left = lineX - badgeWidth / 2.0F;
        float top = (float) this.getHeight() / 2.0F - badgeHeight / 2.0F;
        float right = badgeWidth / 2.0F + lineX;
        float bottom = top + badgeHeight;
        if (this.showTopLine) {
            canvas.drawLine(lineX, 0.0F, lineX, top - this.dpToPx(4.0F), this.linePaint);
        }

        if (this.showBottomLine) {
            canvas.drawLine(lineX, this.dpToPx(4.0F) + bottom, lineX, (float) this.getHeight(), this.linePaint);
        }

        this.badgeBounds.set(left, top, right, bottom);
        // Fill is drawn before border so the outline stays visible. A 9dp corner radius is half
        // the 18dp height, which makes the ends fully round.
        canvas.drawRoundRect(badgeBounds, this.dpToPx(9.0F), this.dpToPx(9.0F), this.fillPaint);
        canvas.drawRoundRect(badgeBounds, this.dpToPx(9.0F), this.dpToPx(9.0F), this.borderPaint);
        // Vertically center the text baseline inside the badge.
        float baseline = badgeBounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2.0F;
        canvas.drawText(this.minuteText, lineX, baseline, textPaint);
    }

    /**
     * Only invalidate is needed because the view's size does not depend on the text.
     */
    public final void setMinuteText(@NotNull String text) {
        minuteText = text;
        invalidate();
    }
}
