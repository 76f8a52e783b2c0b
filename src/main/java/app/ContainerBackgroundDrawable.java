/*
 * A background drawable that holds no images of its own. It draws and outlines from drawables on
 * the owning BackgroundContainer, read each time a call is made. In alternate mode only the
 * alternate drawable is used. Otherwise the primary is used, and the secondary is drawn on top
 * when flagged visible, though it never shapes the outline.
 */
package app;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

final class ContainerBackgroundDrawable extends Drawable {
    final BackgroundContainer owner;

    public ContainerBackgroundDrawable(BackgroundContainer owner) {
        this.owner = owner;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (owner.isAlternate) {

            if (owner.alternateDrawable != null) {
                owner.alternateDrawable.draw(canvas);
            }
        } else {
            if (owner.primaryDrawable != null) {
                owner.primaryDrawable.draw(canvas);
            }

            // The secondary is drawn after the primary so that it paints over it, and only while
            // secondaryVisible is set.
            if (owner.secondaryDrawable != null && owner.secondaryVisible) {
                owner.secondaryDrawable.draw(canvas);
            }
        }
    }

    @Override
    public final void getOutline(Outline outline) {
        if (owner.isAlternate) {
            if (owner.alternateDrawable != null) {
                OutlineApplier.applyOutline(owner.alternateDrawable, outline);
            }
        } else {
            if (owner.primaryDrawable != null) {
                OutlineApplier.applyOutline(owner.primaryDrawable, outline);
            }
        }
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so no opacity is promised.
        return 0;
    }

    static class OutlineApplier {
        public static void applyOutline(Drawable target, Outline outline) {
            target.getOutline(outline);
        }
    }
}
