/*
 * Draws a short text label as a rounded, colored pill with an optional leading icon, in place of a
 * span of text. The constructor converts fixed dp and sp sizes to pixels once. getSize reports the
 * pill's width so the line reserves room for it. draw recomputes that width with the same formula,
 * so the painted pill matches the space reserved.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class BadgeSpan extends ReplacementSpan {
    public final Drawable icon;
    public final String text;
    public final int backgroundColor;
    public final int textColor;
    public final float textSize;
    public final float startPadding;
    public final float iconSize;
    public final float iconOffset;
    public final float textPadding;
    public final float endPadding;
    public final float badgeHeight;
    public final float cornerRadius;

    public BadgeSpan(Context context, String text, int iconRes, int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.text = text;
        float density = context.getResources().getDisplayMetrics().density;
        // Unit 2 is scaled pixels, so the 9.5 label size follows the user's font scale, while the
        // paddings below scale by density only.
        this.textSize = TypedValue.applyDimension(2, 9.5F, context.getResources().getDisplayMetrics());
        Drawable base = ContextCompat.getDrawable(context, iconRes);
        // If the resource lookup returns null, icon stays null and draw paints only the pill and
        // the text.
        this.icon = base != null ? base.mutate() : null;
        this.startPadding = 11.0F * density;
        this.iconSize = 14.0F * density;
        this.badgeHeight = this.iconSize;
        this.iconOffset = 4.5F * density;
        this.textPadding = 9.0F * density;
        this.endPadding = 5.0F * density;
        this.cornerRadius = density * 7.0F;
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        paint.getClass();
        charSequence.getClass();
        Paint badgePaint = new Paint(paint);
        badgePaint.setAntiAlias(true);
        badgePaint.setColor(this.textColor);
        badgePaint.setTextSize(this.textSize);
        badgePaint.setTypeface(Typeface.DEFAULT);
        // Width is start padding minus icon offset, plus text padding, text width and end padding.
        // At density 2 with 40 px of text: 22 - 9 + 18 + 40 + 10 = 81, truncated to int. fm is
        // left untouched, so line height comes from the surrounding text.
        float badgeWidth = (this.startPadding - this.iconOffset + this.textPadding) + badgePaint.measureText(this.text) + this.endPadding;
        return (int) badgeWidth;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.getClass();
        charSequence.getClass();
        paint.getClass();
        Paint textPaint = new Paint(paint);
        textPaint.setAntiAlias(true);
        textPaint.setColor(this.textColor);
        textPaint.setTextSize(this.textSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        float badgeWidth = (this.startPadding - this.iconOffset + this.textPadding) + textPaint.measureText(this.text) + this.endPadding;
        Paint fillPaint = new Paint(paint);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(this.textColor);
        fillPaint.setTextSize(this.textSize);
        fillPaint.setTypeface(Typeface.DEFAULT);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // centerY is the midpoint of the host paint's ascent and descent, offset from baseline y,
        // so the pill is centered on the surrounding glyphs rather than on the line box.
        float centerY = (fontMetrics.descent + fontMetrics.ascent) / 2.0F + (float) y;
        // The pill starts iconOffset short of the icon's right edge (the icon spans x to x +
        // startPadding), so the icon overlaps it by 4.5 dp. Its right edge, x + badgeWidth,
        // matches the width getSize returned.
        float badgeStart = x + this.startPadding - this.iconOffset;
        float badgeTop = centerY - this.badgeHeight / 2.0F;
        Paint badgePaint = new Paint(1);
        badgePaint.setColor(this.backgroundColor);
        RectF badgeRect = new RectF(badgeStart, badgeTop, x + badgeWidth, centerY + this.badgeHeight / 2.0F);
        canvas.drawRoundRect(badgeRect, this.cornerRadius, this.cornerRadius, badgePaint);
        float iconTop = centerY - this.iconSize / 2.0F;
        Drawable iconDrawable = this.icon;
        if (iconDrawable != null) {
            // Bounds are set on each draw because x and the baseline can differ between calls. The
            // icon box is startPadding wide and iconSize tall.
            iconDrawable.setBounds((int) x, (int) iconTop, (int) (x + this.startPadding), (int) (iconTop + this.iconSize));
        }
        if (iconDrawable != null) {
            iconDrawable.draw(canvas);
        }
        Paint.FontMetrics textMetrics = fillPaint.getFontMetrics();
        float textX = x + this.startPadding - this.iconOffset + this.textPadding;
        // Subtracting the label paint's own ascent/descent midpoint puts the text's vertical
        // center on the pill's center.
        float textY = centerY - (textMetrics.descent + textMetrics.ascent) / 2.0F;
        canvas.drawText(this.text, textX, textY, fillPaint);
    }
}
