/*
 * Layout that hands its circular-reveal drawing to a RevealHelper. Reveal cache, reveal info,
 * scrim color and overlay calls all forward to the helper. The helper calls back through drawSuper
 * and isOpaqueSuper to reach the base View behaviour without re-entering this class's overrides.
 * draw and isOpaque fall back to the base behaviour while the helper is still null.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class RevealLayout extends BaseLayout implements RevealView {
    private final RevealHelper helper;

    public RevealLayout(Context context) {
        this(context, null);
    }

    public RevealLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The helper is assigned only after the super constructor returns.
        this.helper = new RevealHelper(this);
    }

    @Override // o.RevealView
    public final void buildCircularRevealCache() {
        this.helper.buildCircularRevealCache();
    }

    @Override // o.RevealView
    public final void destroyCircularRevealCache() {
        this.helper.destroyCircularRevealCache();
    }

    @Override
    public void setRevealInfo(RevealView.RevealInfo revealInfo) {
        this.helper.setRevealInfo(revealInfo);
    }

    @Override
    public final RevealView.RevealInfo getRevealInfo() {
        return this.helper.getRevealInfo();
    }

    @Override
    public void setCircularRevealScrimColor(int i) {
        RevealHelper helper = this.helper;
        helper.scrimPaint.setColor(i);
        // Invalidates so the new scrim color shows on the next draw.
        helper.view.invalidate();
    }

    @Override
    public final int getCircularRevealScrimColor() {
        return this.helper.scrimPaint.getColor();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        RevealHelper helper = this.helper;
        helper.overlayDrawable = drawable;
        // Invalidates so the new overlay appears without waiting for another change.
        helper.view.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        RevealHelper helper = this.helper;
        // The helper is still null while the super constructor runs
        if (helper != null) {
            helper.draw(canvas);
        } else {
            drawSuper(canvas);
        }
    }

    @Override
    public final void drawSuper(Canvas canvas) {
        // Lets the helper draw normal content without recursing into draw().
        super.draw(canvas);
    }

    @Override
    public boolean isOpaque() {
        RevealHelper helper = this.helper;
        // The view is opaque only when the base view is opaque and no reveal is being drawn, since
        // a partial reveal leaves transparent areas.
        return helper != null ? helper.delegate.isOpaqueSuper() && !helper.shouldDrawReveal() : isOpaqueSuper();
    }

    @Override
    public final boolean isOpaqueSuper() {
        return super.isOpaque();
    }
}
