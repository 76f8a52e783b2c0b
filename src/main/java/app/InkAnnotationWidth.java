/*
 * Ink annotation that rescales its stroke lines and line width when adjustBounds is given two
 * rectangles. Every point is rebuilt through a Matrix obtained from wp.a for the rectangles. The
 * line width is then multiplied by the ratio of the rectangles' widths. While attached, the exact
 * width is also kept in additional data under InkAnnotation.ActualLineWidth. The value passed to
 * setLineWidth is clamped to at least 1, so later resizes start from the unclamped width.
 */
package app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.internal.wp;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

public class InkAnnotationWidth extends AnnotationBase implements StrokeShape {
    public InkAnnotationWidth(int i) {
        super(i);
    }

    public final void setLineWidth(float f) {
        // Only attached annotations get the additional-data copy; a detached one keeps just the
        // value under id 101.
        if (isAttached()) {
            this.internal.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(f), false);
        }
        this.properties.a(101, Float.valueOf(f));
    }

    @Override
    final AnnotationBase copy() {
        // The copy is built from a new q1 made from this annotation's properties, then
        // prepareForCopy is called on its internal.
        InkAnnotationWidth inkAnnotationWidth = new InkAnnotationWidth(new q1(this.properties), true);
        inkAnnotationWidth.internal.prepareForCopy();
        return inkAnnotationWidth;
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.INK;
    }

    public InkAnnotationWidth(q1 propertyMap, boolean z) {
        super(propertyMap, z);
    }

    @Override
    public final void adjustBounds(RectF rectF, RectF rectF2) {
        // A missing lines list is treated as empty, so adjustBounds returns without touching
        // either rectangle.
        List<List<PointF>> list = this.properties.a(100, List.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.isEmpty()) {
            return;
        }
        AbstractCollection arrayList = new ArrayList<>(list.size());
        // For example, widths of 200 and 100 give a factor of 2. The factor falls back to 1
        // whenever wp.a returns false for it.
        float width = rectF.width() / rectF2.width();
        if (!wp.a(width)) {
            width = 1.0f;
        }
        // Prefer the stored actual line width; an unparsable value falls back to the line width property.
        float f = 0.0f;
        boolean parsed = false;
        if (isAttached() && this.internal.getAdditionalData("InkAnnotation.ActualLineWidth") != null) {
            try {
                f = Float.parseFloat(this.internal.getAdditionalData("InkAnnotation.ActualLineWidth"));
                parsed = true;
            } catch (NumberFormatException unused) {
            }
        }
        if (!parsed) {
            f = this.properties.a(101, Float.valueOf(0.0f)).floatValue();
        }
        // For example, a stored width of 4 and a factor of 2 give halfWidth 2 and f2 4, so the new
        // width f3 becomes 8.
        float halfWidth = f / 2.0f;
        float f2 = width * halfWidth;
        // A single line with a single point is not inset.
        boolean z = true;
        // The list is non-empty here, so this means exactly one line holding exactly one point.
        if (list.size() <= 1 && list.get(0).size() == 1) {
            z = false;
        }
        // Both rectangles are narrowed and made taller by half the stroke while the matrix is
        // built, with f2 used for the first and halfWidth for the second. The opposite insets
        // right after restore the caller's rectangles.
        if (z) {
            rectF.inset(f2, -f2);
            rectF2.inset(halfWidth, -halfWidth);
        }
        Matrix matrix = wp.a(rectF, rectF2);
        if (z) {
            rectF.inset(-f2, f2);
            rectF2.inset(-halfWidth, halfWidth);
        }
        // Each point is copied first, so only the copies are passed to wp.a and stored in the new
        // list.
        for (List<PointF> list2 : list) {
            AbstractCollection arrayList2 = new ArrayList<>(list2.size());
            for (PointF pointF : list2) {
                PointF pointF2 = new PointF(pointF.x, pointF.y);
                wp.a(pointF2, matrix);
                arrayList2.add(pointF2);
            }
            arrayList.add(arrayList2);
        }
        ik.a((Object) arrayList, "lines");
        this.properties.a(100, arrayList);
        float f3 = f2 * 2.0f;
        setLineWidth(Math.max(f3, 1.0f));
        // This overwrites the clamped value that setLineWidth just stored. A width of 0.4 is
        // therefore kept exactly here, while id 101 holds 1.0.
        if (isAttached()) {
            this.internal.setAdditionalData("InkAnnotation.ActualLineWidth", String.valueOf(f3), false);
        }
    }

    @Override
    public final boolean hasDrawableLines() {
        List list = this.properties.a(100, List.class);
        if (list == null) {
            list = new ArrayList();
        }
        return list != null && list.size() > 0 && (list.size() > 1 || ((List) list.get(0)).size() > 1);
    }
}
