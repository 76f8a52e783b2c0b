/*
 * Geometry helpers. One checks whether a point hits a shape by combining the shape with a tiny
 * square through a path operation. The other tests a point against an axis-aligned ellipse.
 */
package o;

public final class HitTestUtils {
    static final boolean hitTest(ViewCache hittester, float x, float y, ViewCache result, ViewCache timeRanges) {
        // Tiny square around the point
        Action2 action2 = new Action2(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f);
        // Scratch shapes are created when the caller passes none. Both are reset before returning,
        // so caller-supplied ones can be reused.
        if (result == null) {
            result = (ViewCache) new BufferCache(null, 1, null);
        }
        result.addRect(action2);
        if (timeRanges == null) {
            timeRanges = (ViewCache) new BufferCache(null, 1, null);
        }
        PathOps.Companion companion = PathOps.Companion;
        timeRanges.op(hittester, result, companion.operation());
        // A non-empty result of combining the shape with the 0.01-wide square counts as a hit.
        boolean hit = !timeRanges.isEmpty();
        timeRanges.reset();
        result.reset();
        return hit;
    }

    static final boolean isInsideEllipse(float x, float y, long radius, float centerX, float centerY) {
        float dx = x - centerX;
        float dy = y - centerY;
        float radiusX = CornerRadii.getX(radius);
        float radiusY = CornerRadii.getY(radius);
        // Standard ellipse equation. For radii 2 and 1, the offset (1, 0.5) gives 0.25 + 0.25 =
        // 0.5, which is inside.
        return dx * dx / (radiusX * radiusX) + dy * dy / (radiusY * radiusY) <= 1.0f;
    }
}
