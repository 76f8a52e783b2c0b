/*
 * Abstract drawable overlay that paints a note icon for an annotation. The constructor checks its
 * three arguments and sizes the icon from the theme configuration, using either the icon's
 * intrinsic size or the configured width and height. It also stores half sizes and applies the
 * theme alpha and tint to the icon. draw paints the icon into the bounds rect only when the
 * annotation has instant comments or non-empty contents. scheduleRefresh posts a task that
 * reapplies the transformation matrix and those bounds. The public bounds, rects and points are
 * mutable state; this class itself reads only bounds.
 */
package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

public abstract class NoteIconDrawable extends AnnotationOverlayDrawable {
    protected final int intrinsicHeight;
    protected final int intrinsicWidth;
    public final NoteAnnotationItem annotation;
    public Rect bounds;
    public final int halfHeight;
    public final int halfWidth;
    public RectF rectF;
    public RectF rectFCopy;
    public PointF tempPoint;
    private int tintColor;
    public PointF tempPoint2;
    private Drawable noteIcon;

    public NoteIconDrawable(final Drawable noteIcon, final NoteAnnotationItem annotation, final NoteHinterThemeConfiguration annotationNoteHinterThemeConfiguration) {
        ik.a(noteIcon, "noteIcon");
        ik.a(annotation, "annotation");
        ik.a(annotationNoteHinterThemeConfiguration, "annotationNoteHinterThemeConfiguration");
        this.noteIcon = noteIcon;
        this.annotation = annotation;
        this.rectF = new RectF();
        this.bounds = new Rect();
        this.rectFCopy = new RectF();
        this.tempPoint = new PointF();
        this.tempPoint2 = new PointF();
        // When useIntrinsicSize is set, the configured width and height are ignored entirely.
        this.intrinsicWidth = (annotationNoteHinterThemeConfiguration.useIntrinsicSize ? noteIcon.getIntrinsicWidth() : annotationNoteHinterThemeConfiguration.width);
        this.intrinsicHeight = (annotationNoteHinterThemeConfiguration.useIntrinsicSize ? noteIcon.getIntrinsicHeight() : annotationNoteHinterThemeConfiguration.height);
        // Integer division rounds down: a width of 32 gives halfWidth 16, and a width of 33 also
        // gives 16.
        this.halfWidth = this.intrinsicWidth / 2;
        this.halfHeight = this.intrinsicHeight / 2;
        this.tintColor = annotationNoteHinterThemeConfiguration.color;
        // setAlpha is overridden to forward to the icon, so noteIcon must already be assigned when
        // this runs.
        this.setAlpha(annotationNoteHinterThemeConfiguration.alpha);
        // The tint is applied once, here. setColorFilter below is a no-op, so this tint is the
        // only coloring the icon gets.
        DrawableTintHelper.tint(noteIcon, this.tintColor);
    }

    @Override
    public void applyMatrix(final Matrix newMatrix) {
        super.applyMatrix(newMatrix);
    }

    /**
     * The refresh runs later as a task passed to uf.u()'s b method. It reapplies the current
     * transformation matrix first and then the stored bounds.
     */
    public void scheduleRefresh() {
        ((t) uf.u()).b(() -> {
            this.applyMatrix(this.getTransformationMatrix());
            this.setBounds(this.bounds);
        });
    }

    @Override
    public void setAlpha(final int alpha) {
        this.noteIcon.setAlpha(alpha);
    }

    // The icon is only shown when the annotation has instant comments or contents.
    @Override
    public void draw(final Canvas canvas) {
        if (this.annotation.annotation.hasInstantComments() || !TextUtils.isEmpty((CharSequence)this.annotation.getContents())) {
            // Bounds are pushed to the icon on every draw, so any change to bounds takes effect at
            // the next draw.
            this.noteIcon.setBounds(this.bounds);
            this.noteIcon.draw(canvas);
        }
    }

    /**
     * No-op; there is nothing to release.
     */
    public void recycle() {
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, reported because the icon is drawn with a configurable
        // alpha.
        return -3;
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
    }
}
