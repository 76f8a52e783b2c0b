/*
 * Maps a time parameter to one or more curve values. A static factory chooses the concrete curve
 * from a mode number and the times and value rows. ConstantCurve gives the same vector for every
 * time.
 */
package o;

public abstract class CurveInterpolator {
    public abstract void getPositionFloats(double d, float[] fArr);

    public abstract double getPosition(double d);

    public abstract void getSlope(double d, double[] dArr);

    public abstract void getPositions(double d, double[] dArr);

    public abstract double[] getTimePoints();

    // A single time point always yields a constant curve.
    public static CurveInterpolator create(int i, double[] dArr, double[][] dArr2) {
        if (dArr.length == 1) {
            i = 2;
        }
        // Mode 0 gives a spline. Any mode other than 0 or 2 falls through to a linear curve, so
        // mode 1 with three times gives LinearCurve.
        if (i == 0) {
            return new SplineCurve(dArr, dArr2);
        }
        if (i != 2) {
            return new LinearCurve(dArr, dArr2);
        }
        // Only the first time and the first value row are kept.
        return new ConstantCurve(dArr[0], dArr2[0]);
    }

    /**
     * Each query ignores its time argument, so callers see one fixed vector however far they move
     * along the curve.
     */
    static final class ConstantCurve extends CurveInterpolator {
        private double time;
        private double[] values;

        @Override // o.CurveInterpolator
        public final void getPositionFloats(double d, float[] fArr) {
            // The caller's array must have at least values.length slots; each double is narrowed
            // to float.
            for (int i = 0; i < this.values.length; i++) {
                fArr[i] = (float) this.values[i];
            }
        }

        ConstantCurve(double d, double[] dArr) {
            this.time = d;
            this.values = dArr;
        }

        @Override // o.CurveInterpolator
        public final double[] getTimePoints() {
            return new double[]{this.time};
        }

        @Override // o.CurveInterpolator
        public final void getPositions(double d, double[] dArr) {
            double[] dArr2 = this.values;
            System.arraycopy(dArr2, 0, dArr, 0, dArr2.length);
        }

        @Override // o.CurveInterpolator
        public final void getSlope(double d, double[] dArr) {
            // Zero in every component, because the values never change with time.
            for (int i = 0; i < this.values.length; i++) {
                dArr[i] = 0.0d;
            }
        }

        @Override // o.CurveInterpolator
        public final double getPosition(double d) {
            // Only the first component is returned, even when the vector holds more.
            return this.values[0];
        }
    }
}
