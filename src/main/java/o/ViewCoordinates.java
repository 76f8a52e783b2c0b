/*
 * Maps a rect from a view's coordinates into an ancestor's coordinates. It builds one matrix from
 * each view's position, its parent's scroll and its own transform along the parent chain, then
 * rounds the mapped bounds back to integers.
 */
package o;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Converts relative coordinates from Views in the hierarchy.
 */
public final class ViewCoordinates {

    /**
     * Each thread keeps its own scratch objects, so threads never share this mutable state and no
     * allocation happens after the first call.
     */
    private static final ThreadLocal<android.graphics.Matrix> matrixCache = new ThreadLocal<>();
    private static final ThreadLocal<android.graphics.RectF> rectCache = new ThreadLocal<>();

    /**
     * Calculates the bounds of {@code view} relative to {@code ancestor}.
     */
    public static void mapRectToAncestor(ViewGroup ancestor, View view, Rect rect) {
        android.graphics.Matrix matrix = matrixCache.get();
        if (matrix == null) {
            matrix = new android.graphics.Matrix();
            matrixCache.set(matrix);
        } else {
            // The cached matrix still holds the previous call's transform, so it must be reset
            // first.
            matrix.reset();
        }

        accumulateMatrix(ancestor, view, matrix);

        RectF boundsF = rectCache.get();
        if (boundsF == null) {
            boundsF = new RectF();
            rectCache.set(boundsF);
        }
        boundsF.set(rect);
        matrix.mapRect(boundsF);
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel; for
        // example, 10.6 becomes 11.
        rect.set((int) (boundsF.left + 0.5f),
                (int) (boundsF.top + 0.5f),
                (int) (boundsF.right + 0.5f),
                (int) (boundsF.bottom + 0.5f));
    }

    private static void accumulateMatrix(ViewParent ancestor, View view, android.graphics.Matrix matrix) {
        final ViewParent parent = view.getParent();
        // The recursion stops at the ancestor or at a parent that is not a View, so the outermost
        // transform is concatenated first.
        if (parent instanceof View && parent != ancestor) {
            final View parentView = (View) parent;
            accumulateMatrix(ancestor, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        // The view's own transform is skipped when it is the identity matrix.
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
