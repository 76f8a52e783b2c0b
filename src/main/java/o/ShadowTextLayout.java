/*
 * Paints a prepared text layout onto a canvas with an optional background box and one of several
 * edge effects. The constructor reads line-spacing theme attributes and sizes the stroke and
 * shadow from the screen density. draw needs both layout and shadowLayout to be set. It first
 * paints the effect pass on shadowLayout and then paints layout, all with the one reused
 * textPaint. For that reason it must clear the shadow layer and restore the canvas before it
 * returns.
 */
package o;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

final class ShadowTextLayout
{

    final Paint bitmapPaint;
    int backgroundColor;
    int backgroundPaddingPx;
    Rect clipBounds;
    int endPadding;
    final float lineSpacingExtra;
    final float lineSpacingMultiplier;
    /**
     * layout is the main text and shadowLayout is the effect pass; draw does nothing until both
     * are assigned.
     */
    StaticLayout layout;
    StaticLayout shadowLayout;
    Bitmap cachedBitmap;
    int gravity;
    int maxLines;
    int maxWidth;
    int lineCount;
    final TextPaint textPaint;
    float leftMargin;
    float topMargin;
    float rightMargin;
    float bottomMargin;
    int startPadding;
    float topPadding;
    CharSequence text;
    Layout.Alignment alignment;
    float spacingAdd;
    int textColor;
    int shadowColor;
    int ellipsizeWidth;
    /**
     * Values 1 to 4 select an edge effect in draw; any other value draws the text with no effect.
     */
    int shadowStyle;
    int lineBreakStyle;
    int translationX;
    int translationY;
    private final float strokeWidthPx;
    private final float shadowRadiusPx;
    float bottomPadding;
    private final float shadowOffsetPx;
    private final Paint backgroundPaint;

    public ShadowTextLayout(Context context)
    {
        // Missing attributes fall back to no extra spacing and a multiplier of 1. The array is
        // recycled right after reading.
        TypedArray a = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        lineSpacingExtra = a.getDimensionPixelSize(0, 0);
        lineSpacingMultiplier = a.getFloat(1, 1.0F);
        a.recycle();
        // Two density-independent pixels rounded to whole pixels; for example, a densityDpi of 480
        // gives 2 * 480 / 160 = 6 px.
        strokeWidthPx = Math.round((2F * context.getResources().getDisplayMetrics().densityDpi) / 160F);
        // The shadow radius and offset are set equal to the stroke width.
        shadowRadiusPx = strokeWidthPx;
        shadowOffsetPx = shadowRadiusPx;
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
    }

    // Draws the background, then the edge effect chosen by shadowStyle, then the text itself.
    final void draw(Canvas canvas)
    {
        Layout layout1 = layout;
        Layout layout2 = shadowLayout;
        if (layout1 == null || layout2 == null)
        {
            return;
        }
        // The saved count lets restoreToCount undo the translation, so later drawing on the canvas
        // is not shifted.
        int state = canvas.save();
        canvas.translate(translationX, translationY);
        // The box is painted only when the color is not fully transparent. It reaches past the
        // text by backgroundPaddingPx on each side and covers the full layout height.
        if (Color.alpha(backgroundColor) > 0)
        {
            backgroundPaint.setColor(backgroundColor);
            canvas.drawRect(-backgroundPaddingPx, 0.0F, layout1.getWidth() + backgroundPaddingPx, layout1.getHeight(), backgroundPaint);
        }
        // Style 1 outlines the text by stroking shadowLayout with round joins before the main pass
        // paints over it.
        if (shadowStyle == 1)
        {
            textPaint.setStrokeJoin(Paint.Join.ROUND);
            textPaint.setStrokeWidth(strokeWidthPx);
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            layout2.draw(canvas);
        } else
        if (shadowStyle == 2)
        {
            // Style 2 paints no separate pass; the shadow layer is left on textPaint for the main
            // pass and falls down and to the right.
            textPaint.setShadowLayer(shadowRadiusPx, shadowOffsetPx, shadowOffsetPx, textColor);
        } else
        if (shadowStyle == 3 || shadowStyle == 4)
        {
            // Styles 3 and 4 place shadows on opposite diagonals at half the radius, for example 3
            // px for a 6 px radius. Style 3 puts white up-left and textColor down-right, and style
            // 4 swaps them. The first shadow goes with the shadowLayout pass and the second with
            // the main pass.
            boolean applyStroke = false;
            if (shadowStyle == 3)
            {
                applyStroke = true;
            }
            int shadowColor;
            int textColor;
            if (applyStroke)
            {
                shadowColor = Color.WHITE;
            } else
            {
                shadowColor = this.textColor;
            }
            if (applyStroke)
            {
                textColor = this.textColor;
            } else
            {
                textColor = Color.WHITE;
            }
            float offset = shadowRadiusPx / 2.0F;
            this.textPaint.setColor(this.shadowColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setShadowLayer(shadowRadiusPx, -offset, -offset, shadowColor);
            layout2.draw(canvas);
            this.textPaint.setShadowLayer(shadowRadiusPx, offset, offset, textColor);
        }
        // The main pass paints layout filled in the shadowColor field, with whatever shadow layer
        // the chosen style left in place.
        textPaint.setColor(shadowColor);
        textPaint.setStyle(Paint.Style.FILL);
        layout1.draw(canvas);
        // The shadow layer is cleared because textPaint is reused, and a leftover shadow would
        // appear on the next draw.
        textPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        canvas.restoreToCount(state);
    }
}
