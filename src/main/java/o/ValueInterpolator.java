/*
 * Weighting, delta, addition, interpolation and extrapolation operations over a generic animation
 * vector.
 */
package o;

import androidx.compose.animation.core.AnimationVector;

public interface ValueInterpolator<V extends AnimationVector> {
    float getWeight();

    long getDelta(V start, V end);

    V add(V first, V second);

    V interpolate(long time, V start, V end);

    V extrapolate(long time, V start, V end);
}
