/*
 * Time interpolator that follows a cubic Bézier curve from (0,0) to (1,1) with control points (x1,
 * 0) and (x2, 1). Only the x coordinates are set by the constructor, so y1 stays 0 and y2 stays 1.
 * Equality and hashing cover all four coordinates.
 */
package o;

import android.animation.TimeInterpolator;

public final class CubicBezierEasing
implements TimeInterpolator {
    private final float y2;
    private final float x2;
    private final float x1;
    private final float y1 = 0.0f;

    public CubicBezierEasing(float x1, float x2) {
        this.x1 = x1;
        this.x2 = x2;
        this.y2 = 1.0f;
    }

    // Finds the curve parameter for the given x by bisection, then evaluates y there.
    @Override
    public final float getInterpolation(float fraction) {
        // Fractions at or outside 0 and 1, and NaN, are returned unchanged, so the search only
        // runs strictly inside the interval.
        if (!(fraction > 0.0f && fraction < 1.0f)) return fraction;
        float low = 0.0f;
        float high = 1.0f;
        while (true) {
            float t = (low + high) / 2.0f;
            float u = 1.0f - t;
            float tCubed = t * t * t;
            // This is the Bernstein form with P0 = 0 and P3 = 1, namely 3u²t·x1 + 3ut²·x2 + t³.
            // For example, with x1 = 0.42 and x2 = 0.58, t = 0.5 gives 0.1575 + 0.2175 + 0.125 =
            // 0.5.
            float x = this.x1 * 3.0f * u * u * t + this.x2 * 3.0f * u * t * t + tCubed;
            // The search stops once x is within 0.001 of fraction. In the example above, a
            // fraction of 0.5 matches on the first pass, and y = 0.375 + 0.125 = 0.5.
            if (Math.abs(fraction - x) < 0.001f) {
                return this.y1 * 3.0f * u * u * t + this.y2 * 3.0f * u * t * t + tCubed;
            }
            // Halving [low, high] relies on x never decreasing as t grows, which holds when x1 and
            // x2 lie within [0,1].
            if (x < fraction) {
                low = t;
            } else {
                high = t;
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        boolean isSameType = object instanceof CubicBezierEasing;
        boolean result = false;
        if (!isSameType) return result;
        if (this.x1 != ((CubicBezierEasing)object).x1) return result;
        if (this.y1 != ((CubicBezierEasing)object).y1) return result;
        if (this.x2 != ((CubicBezierEasing)object).x2) return result;
        if (this.y2 != ((CubicBezierEasing)object).y2) return result;
        return true;
    }

    @Override
    public final int hashCode() {
        return ((Float.hashCode(this.x1) * 31 + Float.hashCode(this.y1)) * 31 + Float.hashCode(this.x2)) * 31 + Float.hashCode(this.y2);
    }
}
