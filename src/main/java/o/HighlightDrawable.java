/*
 * Paints rounded highlight rectangles over an annotation's draw rects. The constructor allocates
 * one output rect per draw rect. applyTransform must run after the size fields are set: it pads
 * each rect, maps it to screen space, picks a shared corner radius and sets the drawable bounds.
 * draw then fills each rect with a multiply paint, and strokes it with an overlay paint when the
 * constructor flag was true. On the first draw it also starts a short out-and-back animation when
 * that flag is set. The paints and scratch rect are static and shared by every instance.
 */
package o;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

final class HighlightDrawable extends BaseDrawable {
    static final Paint fillPaint;
    static final Paint strokePaint;
    /**
     * Scratch rect reused by every draw call of every instance, so draw must not run on two
     * threads at once.
     */
    private static final RectF tempRect;
    int animationTarget;
    float insetAmount;
    int minHeight;
    float heightScale;
    int maxHeight;
    int iconPadding;
    int paddingWithoutIcon;
    int noteSize;
    /**
     * Takes the same constructor flag as animationPending, but stays fixed while animationPending
     * is cleared after the first draw.
     */
    final boolean strokeEnabled;
    private final AnnotationState annotationState;
    private boolean animationPending;
    private final List<RectF> rects;
    private float radius;

    static {
        PorterDuffXfermode overlay = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        PorterDuffXfermode multiply = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        tempRect = new RectF();
        (fillPaint = new Paint()).setStyle(Paint.Style.FILL);
        HighlightDrawable.fillPaint.setXfermode(multiply);
        (strokePaint = new Paint()).setStyle(Paint.Style.STROKE);
        HighlightDrawable.strokePaint.setXfermode(overlay);
    }

    HighlightDrawable(final AnnotationState annotationState, final boolean animationPending) {
        this.annotationState = annotationState;
        this.strokeEnabled = this.animationPending = animationPending;
        // The size is fixed here; applyTransform indexes this list by the current drawInfo.rects
        // size, so that count must not grow afterwards.
        this.rects = new ArrayList<RectF>(annotationState.drawInfo.rects.size());
        for (int i = 0; i < annotationState.drawInfo.rects.size(); ++i) {
            this.rects.add(new RectF());
        }
    }

    @Override
    public final void applyTransform(final Matrix matrix) {
        super.applyTransform(matrix);
        this.radius = (float)this.minHeight;
        final RectF rectF = new RectF();
        for (int i = 0; i < this.annotationState.drawInfo.rects.size(); ++i) {
            final RectF rectF2 = this.rects.get(i);
            rectF.set(this.annotationState.drawInfo.rects.get(i));
            if (this.annotationState.annotation != null) {
                // This widens the rect by the padding on each side and narrows it vertically by
                // the same amount. With padding 8, a 100x40 rect becomes 116x24.
                rectF.inset((float)(-this.iconPadding), (float)this.iconPadding);
            }
            else {
                rectF.inset((float)(-this.paddingWithoutIcon), (float)this.paddingWithoutIcon);
            }
            rectF2.set(rectF);
            matrix.mapRect(rectF2);
            // Note annotations get a square highlight centred on the icon
            if (this.annotationState.annotation != null && this.annotationState.annotation.getAnnotationType() == AnnotationType.NOTE) {
                final int n = this.noteSize / 2;
                final int iconPadding = this.iconPadding;
                final float centerX = rectF2.centerX();
                // Half the side of the square, so the side is noteSize plus twice iconPadding. For
                // noteSize 32 and padding 8, n2 is 24 and the square is 48x48 around the mapped
                // centre.
                final float n2 = (float)(n + iconPadding);
                rectF2.set(centerX - n2, rectF2.centerY() - n2, rectF2.centerX() + n2, rectF2.centerY() + n2);
            }
            // Each rect's height times heightScale is clamped to [minHeight, maxHeight], and the
            // largest result is kept. With minHeight 4, maxHeight 12, scale 0.5 and heights 10 and
            // 40, the values are 5 and 12, so radius becomes 12.
            this.radius = Math.max(this.radius, Math.max((float)this.minHeight, Math.min(rectF2.height() * this.heightScale, (float)this.maxHeight)));
            final int n3 = (int)rectF2.left;
            final int top = (int)rectF2.top;
            // The left and top edges are truncated and the right and bottom edges are rounded up,
            // so the integer bounds still cover the float rect. With no rects, the bounds are left
            // as they were.
            final int ceil = (int)Math.ceil(rectF2.right);
            final int ceil2 = (int)Math.ceil(rectF2.bottom);
            if (i == 0) {
                this.getBounds().set(n3, top, ceil, ceil2);
            }
            else {
                this.getBounds().union(n3, top, ceil, ceil2);
            }
        }
    }

    @Override
    public final void draw(final Canvas canvas) {
        if (this.animationPending) {
            this.animationPending = false;
            // Runs from 0 to animationTarget in 150 ms. REVERSE mode with one repeat then brings
            // it back, giving a 300 ms pulse. The update listener receives this drawable.
            final ValueAnimator ofFloat = ObjectAnimator.ofFloat(new float[] { 0.0f, this.animationTarget });
            ofFloat.addUpdateListener(new HighlightAnimationListener(this));
            ofFloat.setDuration(150L);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.setRepeatMode(2);
            ofFloat.setRepeatCount(1);
            ofFloat.start();
            // Requests another frame so the animation's changes get drawn.
            this.invalidateSelf();
        }
        for (final RectF rectF : this.rects) {
            final RectF tempRect = HighlightDrawable.tempRect;
            tempRect.set(rectF);
            // insetAmount grows the rect on all sides; at 0 the rect is drawn exactly as it was
            // mapped.
            if (this.insetAmount != 0.0f) {
                tempRect.inset(-this.insetAmount, -this.insetAmount);
            }
            canvas.drawRoundRect(tempRect, this.radius, this.radius, HighlightDrawable.fillPaint);
            if (this.strokeEnabled) {
                canvas.drawRoundRect(tempRect, this.radius, this.radius, HighlightDrawable.strokePaint);
            }
        }
    }

    @Override
    public final void setAlpha(final int n) {
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
    }

    // PixelFormat.TRANSLUCENT
    @Override
    public final int getOpacity() {
        return -3;
    }
}
