/*
 * Polygon annotation built from a page index and a list of points, which the public constructor
 * stores under property key 103 after passing them to ik.a. Both line ends default to NONE, and
 * copies go through the constructor that takes a properties object.
 */
package o;

import android.graphics.PointF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;

import java.util.List;

public class PolygonAnnotationSpec extends LineAnnotationBase {
    public PolygonAnnotationSpec(int pageIndex, List<PointF> points) {
        super(pageIndex);
        ik.a((Object) points, "points");
        propertyManager.a(103, points);
    }

    @Override
    protected final ValuePair<LineEndType, LineEndType> getDefaultLineEnds() {
        return ValuePair.create(LineEndType.NONE, LineEndType.NONE);
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.POLYGON;
    }

    @Override
    final AnnotationBase getCopy() {
        AnnotationBase copy = new PolygonAnnotationSpec(new q1(internalState.getProperties()), true);
        // The preparation runs on the new copy, not on this annotation.
        copy.internalState.prepareForCopy();
        return copy;
    }

    public PolygonAnnotationSpec(q1 properties, boolean isCopy) {
        super(properties, isCopy);
    }
}
