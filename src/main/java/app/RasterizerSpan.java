/*
 * Emoji replacement span that scales the rasterizer's glyph to the line height of the current
 * paint and reports the scaled width as its size.
 */
package app;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public abstract class RasterizerSpan extends ReplacementSpan {
    private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    private final TypefaceEmojiRasterizer rasterizer;
    /**
     * Width and height stay -1 until getSize first runs.
     */
    private short width = -1;
    private short height = -1;
    private float scale = 1.0f;

    RasterizerSpan(TypefaceEmojiRasterizer glyphRasterizer) {
        if (glyphRasterizer == null) {
            throw new NullPointerException("rasterizer cannot be null");
        }
        this.rasterizer = glyphRasterizer;
    }

    @Override // android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        paint.getFontMetricsInt(this.fontMetrics);
        // For example ascent -28 and descent 7 give 35; with glyph height 70 the scale is 0.5, and
        // width 80 becomes 40 after truncation to short.
        this.scale = ((float) Math.abs(this.fontMetrics.descent - this.fontMetrics.ascent)) / this.rasterizer.getHeight();
        this.height = (short) (this.rasterizer.getHeight() * this.scale);
        this.width = (short) (this.rasterizer.getWidth() * this.scale);
        // The paint's metrics are copied out unchanged, so the span keeps the line height.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = this.fontMetrics.ascent;
            fontMetricsInt.descent = this.fontMetrics.descent;
            fontMetricsInt.top = this.fontMetrics.top;
            fontMetricsInt.bottom = this.fontMetrics.bottom;
        }
        return this.width;
    }

    public final TypefaceEmojiRasterizer getRasterizer() {
        return this.rasterizer;
    }

    final int getWidth() {
        return this.width;
    }
}
