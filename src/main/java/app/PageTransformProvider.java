/*
 * Supplies the page-to-view transformation Matrix for a given page index.
 */
package app;

import android.graphics.Matrix;

public interface PageTransformProvider {
    Matrix getPageToViewTransformation(int pageIndex, Matrix matrix);
}
