/*
 * Piecewise cubic Hermite interpolation through keyframes, one curve per value column, all columns
 * sharing one time axis. The constructor derives a tangent per point and column from the secant
 * slopes, then limits them segment by segment. Each query finds the segment containing t by linear
 * scan and evaluates hermite, or hermiteDerivative divided by the segment width for slopes.
 * Outside the time range, extrapolate chooses between extending along the end tangent and holding
 * the end value.
 */
package o;

import java.lang.reflect.Array;

public final class MonotoneSpline extends SplineFit {
    /**
     * When true, times outside the range continue linearly along the end tangent; when false they
     * return the first or last value.
     */
    private boolean extrapolate = true;
    /**
     * Scratch array with one entry per column, filled by getSlope during extrapolation in the
     * array getPosition forms and shared by all calls on this instance.
     */
    private double[] derivatives;
    private double[] xs;
    private double[][] ys;
    /**
     * Tangent per point and column in value per unit time, same shape as ys; hermite scales them
     * by the segment width itself.
     */
    private double[][] tangents;

    /**
     * Needs at least two times, one value row per time and equal-length rows; with one time,
     * slopes[length - 2] indexes -1 and throws. Two equal times divide by zero, giving infinite or
     * NaN slopes, and the segment scans rely on increasing times.
     */
    public MonotoneSpline(double[] times, double[][] values) {
        int current;
        int last;
        int length = times.length;
        int dimensions = values[0].length;
        this.derivatives = new double[dimensions];
        int[] slopeDims = new int[2];
        slopeDims[0] = length - 1;
        slopeDims[1] = dimensions;
        double[][] slopes = (double[][]) Array.newInstance(double.class, slopeDims);
        int[] tangentDims = new int[2];
        tangentDims[0] = length;
        tangentDims[1] = dimensions;
        double[][] computedTangents = (double[][]) Array.newInstance(double.class, tangentDims);
        // First pass takes the secant slope per segment, then the tangents: the first point takes
        // the first slope, interior points the mean of their two neighboring slopes, the last
        // point the final slope. Example: times {0, 1, 2} with values {0}, {1}, {3} give slopes 1
        // and 2 and tangents 1, 1.5, 2.
        for (int dim = 0; dim < dimensions; dim++) {
            int k = 0;
            while (true) {
                last = length - 1;
                if (k >= last) {
                    break;
                }
                int next = k + 1;
                slopes[k][dim] = (values[next][dim] - values[k][dim]) / (times[next] - times[k]);
                if (k == 0) {
                    computedTangents[k][dim] = slopes[k][dim];
                } else {
                    computedTangents[k][dim] = (slopes[k - 1][dim] + slopes[k][dim]) * 0.5d;
                }
                k = next;
            }
            computedTangents[last][dim] = slopes[length - 2][dim];
        }
        // Limit the tangents so the curve stays monotone between the points.
        int k = 0;
        // Segments are walked in order, so tangent k + 1 can be changed by segment k and then
        // again by segment k + 1.
        while (k < length - 1) {
            int dim = 0;
            while (dim < dimensions) {
                // A flat segment gets zero tangents at both ends, so hermite returns the same
                // value across it.
                if (slopes[k][dim] == 0.0d) {
                    computedTangents[k][dim] = 0.0d;
                    computedTangents[k + 1][dim] = 0.0d;
                    current = dim;
                } else {
                    // alpha and beta express the end tangents as multiples of the secant slope;
                    // when their hypotenuse exceeds 9 both are scaled by 3 / hypot, keeping their
                    // ratio. Example: alpha = beta = 9 gives hypot ≈ 12.73, so both become about
                    // 2.12 times the slope; the data above (alpha 1, beta 1.5, hypot ≈ 1.80) is
                    // left unchanged.
                    double alpha = computedTangents[k][dim] / slopes[k][dim];
                    double beta = computedTangents[k + 1][dim] / slopes[k][dim];
                    double hypot = Math.hypot(alpha, beta);
                    if (hypot > 9.0d) {
                        computedTangents[k][dim] = (3.0d / hypot) * alpha * slopes[k][dim];
                        computedTangents[k + 1][dim] = (3.0d / hypot) * beta * slopes[k][dim];
                        current = dim;
                    } else {
                        current = dim;
                    }
                }
                dim = current + 1;
            }
            k++;
        }
        // The arrays are kept by reference, so later edits by the caller change query results
        // while the tangents stay as computed.
        this.xs = times;
        this.ys = values;
        this.tangents = computedTangents;
    }

    @Override
    public final double[] getTimePoints() {
        return this.xs;
    }

    /**
     * Reads column 0 only. With the data above, t = 0.5 lies in segment 0 and gives 0.4375; t = -1
     * extrapolates to 0 + (-1) × 1 = -1, and t = 3 to 3 + 1 × 2 = 5, because derivativeAt at an
     * end equals that end's tangent.
     */
    @Override
    public final double getPosition(double t) {
        double[] times = this.xs;
        int length = times.length;
        double[][] values = this.ys;
        if (this.extrapolate) {
            double first = times[0];
            if (t <= first) {
                return values[0][0] + ((t - first) * derivativeAt(first, 0));
            }
            int lastIndex = length - 1;
            double last = times[lastIndex];
            if (t >= last) {
                return values[lastIndex][0] + ((t - last) * derivativeAt(last, 0));
            }
        } else {
            if (t <= this.xs[0]) {
                return this.ys[0][0];
            }
            int lastIndex = length - 1;
            if (t >= this.xs[lastIndex]) {
                return this.ys[lastIndex][0];
            }
        }
        // The scan picks the first segment whose end lies beyond t; a NaN t fails every comparison
        // and falls through to 0.
        for (int k = 0; k < length - 1; k++) {
            double start = this.xs[k];
            if (t == start) {
                return this.ys[k][0];
            }
            double end = this.xs[k + 1];
            if (t < end) {
                double span = end - start;
                return hermite(span, (t - start) / span, this.ys[k][0], this.ys[k + 1][0], this.tangents[k][0], this.tangents[k + 1][0]);
            }
        }
        return 0.0d;
    }

    /**
     * Fills out[0] through out[columns - 1], so out needs at least that many entries; at the
     * boundary getSlope returns the end tangent of each column.
     */
    @Override
    public final void getPosition(double t, double[] out) {
        double[] times = this.xs;
        int length = times.length;
        int dimensions = this.ys[0].length;
        if (this.extrapolate) {
            double first = times[0];
            if (t <= first) {
                getSlope(first, this.derivatives);
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = this.ys[0][dim] + ((t - first) * this.derivatives[dim]);
                }
                return;
            }
            int lastIndex = length - 1;
            double last = times[lastIndex];
            if (t >= last) {
                getSlope(last, this.derivatives);
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = this.ys[lastIndex][dim] + ((t - last) * this.derivatives[dim]);
                }
                return;
            }
        } else {
            if (t <= this.xs[0]) {
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = this.ys[0][dim];
                }
                return;
            }
            int lastIndex = length - 1;
            if (t >= this.xs[lastIndex]) {
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = this.ys[lastIndex][dim];
                }
                return;
            }
        }
        for (int k = 0; k < length - 1; k++) {
            double[] points = this.xs;
            if (t == points[k]) {
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = this.ys[k][dim];
                }
            }
            double end = this.xs[k + 1];
            if (t < end) {
                double start = points[k];
                double span = end - start;
                double fraction = (t - start) / span;
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = hermite(span, fraction, this.ys[k][dim], this.ys[k + 1][dim], this.tangents[k][dim], this.tangents[k + 1][dim]);
                }
                return;
            }
        }
    }

    /**
     * Same as the double[] form, computing in double and narrowing each component to float.
     */
    @Override
    public final void getPosition(double t, float[] out) {
        double[] times = this.xs;
        int length = times.length;
        int dimensions = this.ys[0].length;
        if (this.extrapolate) {
            double first = times[0];
            if (t <= first) {
                getSlope(first, this.derivatives);
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = (float) (this.ys[0][dim] + ((t - first) * this.derivatives[dim]));
                }
                return;
            }
            int lastIndex = length - 1;
            double last = times[lastIndex];
            if (t >= last) {
                getSlope(last, this.derivatives);
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = (float) (this.ys[lastIndex][dim] + ((t - last) * this.derivatives[dim]));
                }
                return;
            }
        } else {
            if (t <= this.xs[0]) {
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = (float) this.ys[0][dim];
                }
                return;
            }
            int lastIndex = length - 1;
            if (t >= this.xs[lastIndex]) {
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = (float) this.ys[lastIndex][dim];
                }
                return;
            }
        }
        for (int k = 0; k < length - 1; k++) {
            double[] points = this.xs;
            if (t == points[k]) {
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = (float) this.ys[k][dim];
                }
            }
            double end = this.xs[k + 1];
            if (t < end) {
                double start = points[k];
                double span = end - start;
                double fraction = (t - start) / span;
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = (float) hermite(span, fraction, this.ys[k][dim], this.ys[k + 1][dim], this.tangents[k][dim], this.tangents[k + 1][dim]);
                }
                return;
            }
        }
    }

    /**
     * Clamps t to the time range, so outside it the slope is the constant end tangent. At an
     * interior point the left segment wins, where the fraction is 1 and the result is tangent k +
     * 1. Dividing by span turns the derivative per fraction into one per unit time; for the data
     * above, t = 0.5 gives 0.875.
     */
    @Override
    public final void getSlope(double t, double[] out) {
        double clamped;
        double[] times = this.xs;
        int length = times.length;
        int dimensions = this.ys[0].length;
        double first = times[0];
        if (t <= first) {
            clamped = first;
        } else {
            double last = times[length - 1];
            if (t >= last) {
                clamped = last;
            } else {
                clamped = t;
            }
        }
        for (int k = 0; k < length - 1; k++) {
            if (clamped <= this.xs[k + 1]) {
                double offset = clamped - this.xs[k];
                double span = this.xs[k + 1] - this.xs[k];
                for (int dim = 0; dim < dimensions; dim++) {
                    out[dim] = hermiteDerivative(span, offset / span, this.ys[k][dim], this.ys[k + 1][dim], this.tangents[k][dim], this.tangents[k + 1][dim]) / span;
                }
                return;
            }
        }
    }

    /**
     * Column-0 counterpart of getSlope, used by the scalar getPosition to extrapolate. A t below
     * the first time, or a NaN t, fails t >= times[0] and is treated as the first time.
     */
    public final double derivativeAt(double t, int index) {
        double[] times = this.xs;
        int length = times.length;
        double clamped = times[0];
        if (t >= clamped) {
            double last = times[length - 1];
            if (t >= last) {
                clamped = last;
            } else {
                clamped = t;
            }
        }
        for (int k = 0; k < length - 1; k++) {
            if (clamped <= this.xs[k + 1]) {
                double offset = clamped - this.xs[k];
                double span = this.xs[k + 1] - this.xs[k];
                double fraction = offset / span;
                double[][] values = this.ys;
                double derivative = hermiteDerivative(span, fraction, values[k][0], values[k + 1][0], this.tangents[k][0], this.tangents[k + 1][0]);
                double[] points = this.xs;
                return derivative / (points[k + 1] - points[k]);
            }
        }
        return 0.0d;
    }

    // Cubic Hermite interpolation over a segment of width h at fraction t.
    private static double hermite(double h, double t, double y1, double y2, double s1, double s2) {
        double t2 = t * t;
        double t3 = t2 * t;
        double threeT2 = 3.0d * t2;
        double hS2 = h * s2;
        double hS1 = h * s1;
        // Expands y1·h00 + h·s1·h10 + y2·h01 + h·s2·h11 over the standard basis, so t = 0 gives y1
        // and t = 1 gives y2. Example: h = 1, t = 0.5, y from 0 to 1 and s of 1 and 1.5 give 0.125
        // + 0.5 − 0.1875 = 0.4375.
        return -2.0d * t3 * y2 + threeT2 * y2 + t3 * 2.0d * y1 - threeT2 * y1 + y1 + hS2 * t3 + t3 * hS1 - hS2 * t2
                - h * 2.0d * s1 * t2 + hS1 * t;
    }

    // Derivative of the Hermite curve with respect to the fraction t.
    private static double hermiteDerivative(double h, double t, double y1, double y2, double s1, double s2) {
        double t2 = t * t;
        double sixT = t * 6.0d;
        double threeH = 3.0d * h;
        // At t = 0 this reduces to h·s1 and at t = 1 to h·s2, which is why callers divide by h to
        // get slopes per unit time.
        return -6.0d * t2 * y2 + sixT * y2 + 6.0d * t2 * y1 - sixT * y1 + threeH * s2 * t2 + threeH * s1 * t2
                - 2.0d * h * s2 * t - 4.0d * h * s1 * t + h * s1;
    }
}
