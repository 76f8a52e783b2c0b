/*
 * Pairs a transformation Matrix with a Size, both set once.
 */
package o;

import android.graphics.Matrix;
import android.util.Size;

public final class SizedTransform {
    final Matrix matrix;
    final Size size;

    public SizedTransform(Matrix matrix, Size size) {
        this.matrix = matrix;
        this.size = size;
    }
}
