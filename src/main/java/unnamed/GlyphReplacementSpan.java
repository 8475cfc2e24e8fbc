/*
 * Draws one glyph from a shared character buffer in place of a span of text, sized to the
 * surrounding font. getSize reads the paint's font metrics, derives a scale from two shorts in the
 * rasterizer's metadata table and stores the scaled width; draw uses that stored width for its
 * background rectangle. draw picks a paint that carries any overlapping character styles, swaps in
 * the buffer's typeface for one drawText call of two chars and then restores the paint's typeface.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphReplacementSpan extends ReplacementSpan {
    /**
     * Ratio of font height to the metadata short at field 14, recomputed on each getSize.
     */
    public float scale;
    public final KeyPath rasterizer;
    /**
     * Scaled advance returned by getSize and read by draw; holds -1 until getSize has run.
     */
    public short width;
    /**
     * Scratch metrics reused so getSize does not allocate per call.
     */
    public final Paint.FontMetricsInt fontMetrics;
    /**
     * Created on first need and reused for later draws when other character styles overlap the
     * span.
     */
    public TextPaint cachedPaint;

    public GlyphReplacementSpan(KeyPath rasterizer) {

        this.fontMetrics = new Paint.FontMetricsInt();
        this.width = (short) -1;
        this.scale = 1.0f;
        NullChecks.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            Object[] spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // With no other character style, or only this span, the caller's paint is used
            // directly if it is a TextPaint; otherwise the styles go onto a copy so the caller's
            // paint is not changed.
            if (spans.length == 0 || (spans.length == 1 && spans[0] == this)) {
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                }
            } else {
                TextPaint textPaint2 = this.cachedPaint;
                if (textPaint2 == null) {
                    textPaint2 = new TextPaint();
                    this.cachedPaint = textPaint2;
                }
                textPaint2.set(paint);
                for (Object obj : spans) {
                    CharacterStyle characterStyle = (CharacterStyle) obj;
                    // Only draw-state changes are applied here; MetricAffectingSpan entries are
                    // left out.
                    if (!(characterStyle instanceof MetricAffectingSpan)) {
                        characterStyle.updateDrawState(textPaint2);
                    }
                }
                textPaint = textPaint2;
            }
        } else {
            if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        }
        Paint paint2 = textPaint;
        // A non-zero bgColor is filled as a rectangle over the stored width, e.g. x 10 and width
        // 60 fill 10 to 70; colour and style are restored since the paint may be the caller's own.
        if (paint2 != null && textPaint.bgColor != 0) {
            float width = this.width + x;
            int color = paint2.getColor();
            Paint.Style style = paint2.getStyle();
            paint2.setColor(textPaint.bgColor);
            paint2.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, width, bottom, paint2);
            paint2.setStyle(style);
            paint2.setColor(color);
        }
        // getClass() on the result throws NullPointerException if get() returned null.
        EmojiSupport.get().getClass();
        float f = y;
        // Falls back to the raw paint when no TextPaint was found.
        Paint paint3 = paint2 == null ? paint : paint2;
        KeyPath keyPath = this.rasterizer;
        JobManager jobManager = keyPath.manager;
        Object obj2 = jobManager.typeface;
        Typeface typeface = paint3.getTypeface();
        paint3.setTypeface((Typeface) obj2);
        // Each glyph occupies two chars in the shared char buffer.
        Object obj3 = jobManager.chars;
        int i = keyPath.index * 2;
        canvas.drawText((char[]) obj3, i, 2, x, f, paint3);
        paint3.setTypeface(typeface);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt);
        // Example: ascent -40 and descent 10 give a height of 50.
        float height = Math.abs(fontMetricsInt.descent - fontMetricsInt.ascent) * 1.0f;
        FlatTable metadata = this.rasterizer.getMetadata();
        int heightOffset = metadata.fieldOffset(14);
        // Height divided by the short at field 14, or by 0 when that field is absent; e.g. 50 /
        // 100 gives scale 0.5.
        this.scale = height / (heightOffset != 0 ? ((ByteBuffer) metadata.buffer).getShort(heightOffset + metadata.position) : (short) 0);
        FlatTable metadata2 = this.rasterizer.getMetadata();
        int heightOffset2 = metadata2.fieldOffset(14);
        if (heightOffset2 != 0) {
            ((ByteBuffer) metadata2.buffer).getShort(heightOffset2 + metadata2.position);
        }
        FlatTable metadata3 = this.rasterizer.getMetadata();
        int widthOffset = metadata3.fieldOffset(12);
        // The short at field 12 times scale, cut to a short; e.g. 120 * 0.5 gives width 60.
        this.width = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) metadata3.buffer).getShort(widthOffset + metadata3.position) : (short) 0) * this.scale);
        // Copies the font's vertical metrics so the line keeps the text's height; leading is left
        // as it was.
        if (fm != null) {
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }
        return this.width;
    }
}
