package o;

import android.animation.TypeEvaluator;

/**
 * Interpolates each of the nine matrix values linearly, perspective entries included.
 */
public class MatrixTypeEvaluator implements TypeEvaluator {

    // To store the float value of Matrix
    private final float[] startValues = new float[9];
    private final float[] endValues = new float[9];

    // To store the result
    private final android.graphics.Matrix result = new android.graphics.Matrix();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        android.graphics.Matrix startMatrix = (android.graphics.Matrix) startValue;
        android.graphics.Matrix endMatrix = (android.graphics.Matrix) endValue;
        return interpolateMatrix(fraction, startMatrix, endMatrix);
    }

    public android.graphics.Matrix interpolateMatrix(float fraction, android.graphics.Matrix startMatrix, android.graphics.Matrix endMatrix) {
        startMatrix.getValues(startValues);
        endMatrix.getValues(endValues);

        // Iterate over 9 indices for matrix values and interpolate
        for (int i = 0; i < 9; i++) {
            // A fraction of 0 gives the start values and 1 gives the end values.
            endValues[i] = startValues[i] + (endValues[i] - startValues[i]) * fraction;
        }

        // Set the interpolated values on the shared result matrix
        result.setValues(endValues);
        return result;
    }
}
