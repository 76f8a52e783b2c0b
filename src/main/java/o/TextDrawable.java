/*
 * Draws a shape filled with one color, with a line of text centred over it. The Builder starts as
 * an IShapeBuilder and can switch to IConfigBuilder to set size, text color, font size and bold;
 * both views are the same object. build copies the builder's fields into this drawable. draw lets
 * ShapeDrawable paint the fill, then sizes and centres the text inside the current bounds.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

public final class TextDrawable extends ShapeDrawable {
    private final int borderColor;
    private final int borderThickness;
    private final Paint borderPaint;
    private final int fontSize;
    private final RectShape shape;
    private final String text;
    private final Paint textPaint;
    private final int height;
    private final int width;
    private final float radius;

    private TextDrawable(Builder builder) {
        // ShapeDrawable paints this shape with getPaint(), whose color is set at the end of the
        // constructor.
        super(builder.shape);

        shape = builder.shape;
        height = builder.height;
        width = builder.width;
        radius = builder.cornerRadius;
        text = builder.text;
        borderColor = builder.borderColor;
        fontSize = builder.fontSize;

        textPaint = new Paint();
        // builder.color, which is white unless changed, colours the text, not the shape.
        textPaint.setColor(builder.color);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(builder.bold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(0f);
        borderThickness = 0;

        // Border is drawn in a slightly darker shade of the shape color
        borderPaint = new Paint();
        // Each channel is scaled by 0.9 and truncated, so a gray of 136 per channel becomes 122.
        // Color.rgb sets full alpha, so the border paint is opaque.
        borderPaint.setColor(Color.rgb(
                (int) (0.9f * Color.red(borderColor)),
                (int) (0.9f * Color.green(borderColor)),
                (int) (0.9f * Color.blue(borderColor))));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0f);

        // The color passed to build becomes the fill, because build stores it in borderColor.
        getPaint().setColor(borderColor);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        Rect r = getBounds();

        if (borderThickness > 0) {
            RectF rect = new RectF(getBounds());
            float inset = borderThickness / 2;
            rect.inset(inset, inset);
            if (shape instanceof OvalShape) {
                canvas.drawOval(rect, borderPaint);
            } else if (shape instanceof RoundRectShape) {
                canvas.drawRoundRect(rect, radius, radius, borderPaint);
            } else {
                canvas.drawRect(rect, borderPaint);
            }
        }

        // Saving and translating lets the text be laid out from the bounds' top-left corner, and
        // restoreToCount undoes both.
        int count = canvas.save();
        canvas.translate(r.left, r.top);

        // Negative sizes fall back to the bounds
        int width = this.width < 0 ? r.width() : this.width;
        int height = this.height < 0 ? r.height() : this.height;
        // Without a set font size, the text size is half the smaller side; for example, bounds of
        // 100 by 60 give a size of 30.
        int fontSize = this.fontSize < 0 ? (Math.min(width, height) / 2) : this.fontSize;
        textPaint.setTextSize(fontSize);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // to centre the glyphs. With ascent -30, descent 8 and height 60, the baseline is at 41.
        // Horizontal centring comes from Paint.Align.CENTER.
        canvas.drawText(text, width / 2, height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2f), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter below reach only the text paint, never the shape fill.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The default of -1 tells layout that the drawable has no intrinsic size.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /**
     * Starts in the shape view; toBuilder switches to configuration on the same object.
     */
    public static IShapeBuilder builder() {
        return new Builder();
    }

    public interface IConfigBuilder {

        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder color(int color);

        IConfigBuilder defaultFontSize();

        IConfigBuilder bold();

        IShapeBuilder toShapeBuilder();
    }

    public interface IShapeBuilder {

        TextDrawable build(String text, int color);

        IConfigBuilder toBuilder();
    }

    public static final class Builder implements IConfigBuilder, IShapeBuilder {
        public int color;
        public float cornerRadius;
        String text;
        int borderColor;
        int borderThickness;
        int width;
        int height;
        int fontSize;
        Typeface font;
        RectShape shape;
        boolean bold;
        boolean unusedFlag;

        /**
         * By default, sizes and font size of -1 defer to the bounds at draw time, the text is
         * white and the shape is a rectangle.
         */
        private Builder() {
            this.text = "";
            this.borderColor = Color.GRAY;
            this.color = Color.WHITE;
            this.borderThickness = 0;
            this.width = -1;
            this.height = -1;
            this.shape = new RectShape();
            this.font = Typeface.create("sans-serif-light", Typeface.NORMAL);
            this.fontSize = -1;
            this.bold = false;
            this.unusedFlag = false;
        }
        public final IConfigBuilder width(int width) {
            this.width = width;
            return this;
        }

        public final IConfigBuilder height(int height) {
            this.height = height;
            return this;
        }
        public final IConfigBuilder color(int color) {
            this.color = color;
            return this;
        }

        public final IConfigBuilder defaultFontSize() {
            // A fixed size of 39 replaces the bounds-based text size.
            this.fontSize = 39;
            return this;
        }

        public final IConfigBuilder bold() {
            this.bold = true;
            return this;
        }
        public final IShapeBuilder toShapeBuilder() {
            return this;
        }

        public final TextDrawable build(String text, int color) {
            // build always swaps in an oval, so the RectShape default is never drawn through this
            // path. build also changes this builder, so later builds reuse its settings.
            this.shape = new OvalShape();
            this.borderColor = color;
            this.text = text;
            return new TextDrawable(this);
        }
        public final IConfigBuilder toBuilder() {
            return this;
        }
    }
}
