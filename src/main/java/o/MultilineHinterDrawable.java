/*
 * Places an annotation hinter at the first point of an ink, polyline or polygon annotation. The
 * constructor registers for property changes and computes the anchor; changes to property 100 or
 * 103 recompute it, and release unregisters. On each matrix update, the anchor is mapped into view
 * coordinates and the hinter bounds are laid out around it using the stored offsets and size.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;

import java.util.ArrayList;
import java.util.List;

public final class MultilineHinterDrawable extends AnnotationHinterDrawable implements com.pspdfkit.internal.rh {
    public MultilineHinterDrawable(Drawable drawable, AnnotationModel annotation, AnnotationHinterContainer annotationHinterContainer) {
        super(drawable, annotation, annotationHinterContainer);
        // The listener is registered before the first anchor update and stays registered until
        // release removes it.
        annotation.propertyManager.addOnAnnotationPropertyChangeListener(this);
        updateAnchor();
    }

    @Override
    public final void applyMatrix(Matrix matrix) {
        super.applyMatrix(matrix);
        // Map the anchor into view coordinates and place the hinter relative to it
        com.pspdfkit.internal.wp.a(this.anchorPoint, this.viewPoint, getTransformMatrix());
        // For example, a view point of (100, 50) with offsets 10 and 5 and a 20 by 30 size gives
        // bounds from (90, 55) to (110, 85).
        this.hinterBounds.left = (int) (this.viewPoint.x - this.offsetX);
        this.hinterBounds.top = (int) (this.viewPoint.y + this.offsetY);
        this.hinterBounds.right = this.hinterBounds.left + this.hinterWidth;
        this.hinterBounds.bottom = this.hinterBounds.top + this.hinterHeight;
    }

    @Override
    public final void release() {
        super.release();
        this.annotation.propertyManager.removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    protected final void updateAnchor() {
        List list;
        if (this.annotation.getType() == AnnotationType.INK) {
            List obj;
            // For ink, the anchor is the first point of the first stroke; a missing or empty
            // stroke list leaves the previous anchor unchanged.
            List list2 = (List) ((InkAnnotationModel) this.annotation).properties.a(100, List.class);
            if (list2 == null) {
                list2 = new ArrayList();
            }
            if (list2.size() > 0) {
                obj = (List) list2.get(0);
            } else {
                obj = new ArrayList();
            }
            if (!obj.isEmpty()) {
                this.anchorPoint = (PointF) obj.get(0);
            }
        } else if (this.annotation.getType() == AnnotationType.POLYLINE) {
            list = ((PolylineAnnotationModel) this.annotation).getPoints();
            if (!list.isEmpty()) {
                this.anchorPoint = (PointF) list.get(0);
            }
        } else if (this.annotation.getType() == AnnotationType.POLYGON) {
            list = ((PolygonAnnotationModel) this.annotation).getPoints();
            if (!list.isEmpty()) {
                this.anchorPoint = (PointF) list.get(0);
            }
        } else {
            // Any other annotation type is rejected, because only these three types are handled
            // here.
            throw new AssertionError("NoteMultilineAnnotationHinterDrawable class supports only ink, polyline and polygon annotations.");
        }
        super.updateAnchor();
    }

    @Override
    public final void onAnnotationPropertyChange(AnnotationModel annotation, int property, Object oldValue, Object newValue) {
        // Property 100 is the one read for ink strokes in updateAnchor; a change to it or to 103
        // recomputes the anchor.
        if (property == 100 || property == 103) {
            updateAnchor();
        }
    }
}
