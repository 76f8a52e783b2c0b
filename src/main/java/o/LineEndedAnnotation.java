/*
 * Base for annotations drawn along a point list with an optional decoration at each end. The
 * points and line-end types live in the annotation's properties under keys 103 and 102, and
 * getPoints and getLineEndPair read them back with empty or NONE defaults. getMinimumSize combines
 * both with lineHalfWidth, and onBoundingBoxChanged maps the stored points from the old box into
 * the new one.
 */
package o;

import android.graphics.PointF;
import android.graphics.RectF;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.q1;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

public abstract class LineEndedAnnotation extends BaseAnnotation {
    private static final Size DEFAULT_SIZE = new Size(128.0f, 128.0f);

    LineEndedAnnotation(int internalType) {
        super(internalType);
    }

    LineEndedAnnotation(q1 annotationContext, boolean canonize) {
        super(annotationContext, canonize);
    }

    // Grows the default size so that the line width and both line ends fit.
    @Override
    public final Size getMinimumSize() {
        LineEndPair lineEndPair = getLineEndPair();
        List<PointF> points = getPoints();
        // Fewer than two points leave no segment to orient an end, so the default is returned.
        if (points == null || points.size() < 2) {
            return DEFAULT_SIZE;
        }
        float lineHalfWidth = com.pspdfkit.internal.tm.a(this) / 2.0f;
        // Three times the half width; a half width of 50 gives 150, which beats 128 and raises
        // both dimensions to 150.
        float minExtent = lineHalfWidth * 3.0f;
        float max = Math.max(DEFAULT_SIZE.width, minExtent);
        float max2 = Math.max(DEFAULT_SIZE.height, minExtent);
        // Property 101, defaulting to 1, is passed as the last argument when each end's bounds are
        // computed.
        float floatValue = this.properties.a(101, Float.valueOf(1.0f)).floatValue();
        if (lineEndPair.start != LineEndType.NONE) {
            // The start is oriented by the first two points; the end, below, uses the last two in
            // reverse order.
            RectF lineEndBounds = com.pspdfkit.internal.tm.a(points.get(0), points.get(1), (LineEndType) lineEndPair.start, floatValue);
            // sort() orders the edges so width and height are non-negative before they are
            // compared.
            lineEndBounds.sort();
            max = Math.max(max, lineEndBounds.width());
            max2 = Math.max(max2, lineEndBounds.height());
        }
        if (lineEndPair.end != LineEndType.NONE) {
            RectF lineEndBounds = com.pspdfkit.internal.tm.a(points.get(points.size() - 1), points.get(points.size() - 2), (LineEndType) lineEndPair.end, floatValue);
            lineEndBounds.sort();
            max = Math.max(max, lineEndBounds.width());
            max2 = Math.max(max2, lineEndBounds.height());
        }
        return new Size(max, max2);
    }

    /**
     * Both ends are stored together as a two-element list under property 102, which getLineEndPair
     * reads back by position.
     */
    protected void setLineEnds(LineEndType firstLineType, LineEndType secondLineType) {
        ik.a(firstLineType, "lineEnd1", "Line ends may not be null.");
        ik.a(secondLineType, "lineEnd2", "Line ends may not be null.");
        List lineEnds = new ArrayList(2);
        lineEnds.add(firstLineType);
        lineEnds.add(secondLineType);
        this.properties.a(102, lineEnds);
        annotationSync.synchronizeToNativeObjectIfAttached();
    }

    @Override
    public final void onBoundingBoxChanged(RectF oldBoundingBox, RectF newBoundingBox) {
        super.onBoundingBoxChanged(oldBoundingBox, newBoundingBox);
        // Both boxes are inset by lineHalfWidth before the transform is built, and the opposite
        // inset right after restores their original extents for the caller.
        float lineHalfWidth = com.pspdfkit.internal.tm.a(this) / 2.0f;
        oldBoundingBox.inset(lineHalfWidth, -lineHalfWidth);
        newBoundingBox.inset(lineHalfWidth, -lineHalfWidth);
        android.graphics.Matrix transform = com.pspdfkit.internal.wp.a(oldBoundingBox, newBoundingBox);
        oldBoundingBox.inset(-lineHalfWidth, lineHalfWidth);
        newBoundingBox.inset(-lineHalfWidth, lineHalfWidth);
        // An identity transform would leave every point in place, so nothing is written.
        if (!transform.isIdentity()) {
            List<PointF> points = getPoints();
            if (points != null && !points.isEmpty()) {
                // The transform is applied to new PointF copies, not to the stored objects.
                List arrayList = new ArrayList(points.size());
                for (PointF pointF : points) {
                    arrayList.add(new PointF(pointF.x, pointF.y));
                }
                com.pspdfkit.internal.wp.a(arrayList, transform);
                annotationSync.setPointsWithoutCoreSync(arrayList);
            }
        }
    }

    protected LineEndPair<LineEndType, LineEndType> getLineEndPair() {
        List lineEnds = (List) this.properties.a(102, ArrayList.class);
        // A missing or empty list gives NONE at both ends; a one-entry list gives NONE for the
        // end.
        if (lineEnds == null || lineEnds.size() == 0) {
            return new LineEndPair(LineEndType.NONE, LineEndType.NONE);
        }
        return new LineEndPair((LineEndType) lineEnds.get(0), lineEnds.size() > 1 ? (LineEndType) lineEnds.get(1) : LineEndType.NONE);
    }

    public List<PointF> getPoints() {
        // With nothing stored a fresh empty list is returned, so additions to it are not saved;
        // otherwise the stored list itself is returned.
        List<PointF> points = (List) this.properties.a(103, List.class);
        if (points == null) {
            return new ArrayList();
        }
        return points;
    }
}
