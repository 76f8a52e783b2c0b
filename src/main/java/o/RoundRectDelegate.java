/*
 * Backs a CardContainer with a ShadowedRectDrawable that initialize sets as the card's background.
 * Every later call casts that background back through backgroundOf and changes the drawable.
 * initialize, onCornerOverlapChanged, setRadius and setMaxElevation then call updatePadding, which
 * refreshes the card's minimum size and shadow padding from the drawable. initStatic installs a
 * shared RoundRectHelper that fills a rounded rectangle from four pie-slice corners and three
 * rectangles. initialize must run first, because the other calls assume the background is a
 * ShadowedRectDrawable.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundRectDelegate implements CardBackgroundImpl {
    final RectF cornerRect = new RectF();

    @Override // o.CardBackgroundImpl
    public void onCompatPaddingChanged(CardContainer card) {
    }

    @Override // o.CardBackgroundImpl
    public void initStatic() {
        // The helper is stored in a static field. It is therefore shared, and it draws with the
        // cornerRect of the delegate that installed it last.
        ShadowedRectDrawable.roundRectHelper = new ShadowedRectDrawable.RoundRectHelper() {
            @Override // o.ShadowedRectDrawable.RoundRectHelper
            public final void drawRoundRect(Canvas canvas, RectF rectF, float f, Paint paint) {
                // f is the corner radius. width and height are the distances between the centers
                // of adjacent corner arcs: the side length minus 2f minus 1, which equals the side
                // minus twice f3.
                float f2 = f * 2.0f;
                float width = rectF.width() - f2 - 1.0f;
                float height = rectF.height() - f2 - 1.0f;
                // With a radius below one pixel, the arcs and edge strips are skipped and only the
                // middle band is drawn.
                if (f >= 1.0f) {
                    // The arcs use half a pixel more radius than f. Example: a 100 by 50 rect with
                    // f = 10 gives f3 = 10.5, width 79 and height 29. The first corner center is
                    // at left + 10.5, and moving 79 lands at left + 89.5, which is right − 10.5.
                    float f3 = f + 0.5f;
                    RoundRectDelegate.this.cornerRect.set(-f3, -f3, f3, f3);
                    int save = canvas.save();
                    canvas.translate(rectF.left + f3, rectF.top + f3);
                    // A sweep from 180 to 270 degrees with useCenter draws the top-left quarter
                    // pie. Each translate along an edge followed by a 90-degree rotation carries
                    // the same quarter to the next corner clockwise.
                    canvas.drawArc(RoundRectDelegate.this.cornerRect, 180.0f, 90.0f, true, paint);
                    canvas.translate(width, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(RoundRectDelegate.this.cornerRect, 180.0f, 90.0f, true, paint);
                    canvas.translate(height, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(RoundRectDelegate.this.cornerRect, 180.0f, 90.0f, true, paint);
                    canvas.translate(width, 0.0f);
                    canvas.rotate(90.0f);
                    canvas.drawArc(RoundRectDelegate.this.cornerRect, 180.0f, 90.0f, true, paint);
                    canvas.restoreToCount(save);
                    // Top and bottom strips between the corners, each widened by one pixel on both
                    // sides so they overlap the arcs.
                    canvas.drawRect(rectF.left + f3 + -1.0f, rectF.top, (rectF.right - f3) + 1.0f, rectF.top + f3, paint);
                    canvas.drawRect(rectF.left + f3 + -1.0f, rectF.bottom - f3, (rectF.right - f3) + 1.0f, rectF.bottom, paint);
                }
                // The middle band spans the full width; when f is under 1, it covers nearly the
                // whole rectangle.
                canvas.drawRect(rectF.left, rectF.top + f, rectF.right, rectF.bottom - f, paint);
            }
        };
    }

    private ShadowedRectDrawable createBackground(Context context, ColorStateList colorStateList, float f, float f2, float f3) {
        return new ShadowedRectDrawable(context.getResources(), colorStateList, f, f2, f3);
    }

    @Override // o.CardBackgroundImpl
    public void initialize(CardContainer card, Context context, ColorStateList colorStateList, float f, float f2, float f3) {
        ShadowedRectDrawable createBackground = createBackground(context, colorStateList, f, f2, f3);
        createBackground.addPaddingForCorners = card.isCornerOverlapPrevented();
        createBackground.invalidateSelf();
        card.setCardBackground(createBackground);
        updatePadding(card);
    }

    private ShadowedRectDrawable backgroundOf(CardContainer card) {
        return (ShadowedRectDrawable) card.getCardBackground();
    }

    @Override // o.CardBackgroundImpl
    public void updatePadding(CardContainer card) {
        Rect rect = new Rect();
        backgroundOf(card).getPadding(rect);
        // Rounded up so the integer minimum size never cuts off part of the float value.
        card.setMinSize((int) Math.ceil((double) getMinWidth(card)), (int) Math.ceil((double) getMinHeight(card)));
        card.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override // o.CardBackgroundImpl
    public void onCornerOverlapChanged(CardContainer card) {
        ShadowedRectDrawable backgroundOf = backgroundOf(card);
        backgroundOf.addPaddingForCorners = card.isCornerOverlapPrevented();
        backgroundOf.invalidateSelf();
        updatePadding(card);
    }

    @Override // o.CardBackgroundImpl
    public void setBorderTint(CardContainer card, ColorStateList colorStateList) {
        ShadowedRectDrawable backgroundOf = backgroundOf(card);
        backgroundOf.setBackgroundColor(colorStateList);
        backgroundOf.invalidateSelf();
    }

    @Override // o.CardBackgroundImpl
    public ColorStateList getBorderTint(CardContainer card) {
        return backgroundOf(card).background;
    }

    @Override // o.CardBackgroundImpl
    public void setRadius(CardContainer card, float f) {
        ShadowedRectDrawable backgroundOf = backgroundOf(card);
        if (f >= 0.0f) {
            // The radius is rounded to the nearest whole pixel, so 3.4 gives 3 and 3.6 gives 4.
            // The drawable is marked dirty only when that changes its value, but the padding is
            // always refreshed.
            float f2 = (float) ((int) (f + 0.5f));
            if (backgroundOf.cornerRadius != f2) {
                backgroundOf.cornerRadius = f2;
                backgroundOf.dirty = true;
                backgroundOf.invalidateSelf();
            }
            updatePadding(card);
            return;
        }
        // Negative values end here, and so does NaN, because it fails the comparison.
        throw new IllegalArgumentException("Invalid radius " + f + ". Must be >= 0");
    }

    @Override // o.CardBackgroundImpl
    public float getRadius(CardContainer card) {
        return backgroundOf(card).cornerRadius;
    }

    @Override // o.CardBackgroundImpl
    public void setElevation(CardContainer card, float f) {
        ShadowedRectDrawable backgroundOf = backgroundOf(card);
        // Keeps the current maximum shadow size and changes only the shadow size.
        backgroundOf.setShadowSize(f, backgroundOf.rawMaxShadowSize);
    }

    @Override // o.CardBackgroundImpl
    public float getElevation(CardContainer card) {
        return backgroundOf(card).rawShadowSize;
    }

    @Override // o.CardBackgroundImpl
    public void setMaxElevation(CardContainer card, float f) {
        ShadowedRectDrawable backgroundOf = backgroundOf(card);
        backgroundOf.setShadowSize(backgroundOf.rawShadowSize, f);
        updatePadding(card);
    }

    @Override // o.CardBackgroundImpl
    public float getMaxElevation(CardContainer card) {
        return backgroundOf(card).rawMaxShadowSize;
    }

    @Override // o.CardBackgroundImpl
    public float getMinWidth(CardContainer card) {
        ShadowedRectDrawable backgroundOf = backgroundOf(card);
        // Twice the larger of the max shadow and radius + inset + half the max shadow, plus twice
        // (max shadow + inset). Example: max 4, radius 8 and inset 1 give max(4, 11)·2 + 5·2 = 32.
        return (Math.max(backgroundOf.rawMaxShadowSize, backgroundOf.cornerRadius + backgroundOf.insetShadow + (backgroundOf.rawMaxShadowSize / 2.0f)) * 2.0f) + ((backgroundOf.rawMaxShadowSize + backgroundOf.insetShadow) * 2.0f);
    }

    @Override // o.CardBackgroundImpl
    public float getMinHeight(CardContainer card) {
        ShadowedRectDrawable backgroundOf = backgroundOf(card);
        // Same as the width, but with the max shadow scaled by 1.5. With the same example: max(4,
        // 12)·2 + 7·2 = 38.
        return (Math.max(backgroundOf.rawMaxShadowSize, backgroundOf.cornerRadius + backgroundOf.insetShadow + ((backgroundOf.rawMaxShadowSize * 1.5f) / 2.0f)) * 2.0f) + ((backgroundOf.rawMaxShadowSize * 1.5f) + backgroundOf.insetShadow) * 2.0f;
    }
}
