/*
 * Helpers for rotation values, aspect-ratio matching and rectangle-mapping matrices. Rotations go
 * through UNIT_RECT, a square centered on the origin.
 */
package o;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

public class RectMatrixUtils {
    /**
     * Centered on the origin, so the postRotate in buildRotatedMatrix turns about the middle of
     * the rectangle.
     */
    public static final RectF UNIT_RECT = new RectF(-1.0F, -1.0F, 1.0F, 1.0F);

    public static int quarterTurnsToDegrees(int quarterTurns) {
        switch(quarterTurns) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                // Only 0 to 3 quarter turns are accepted; any other count throws.
                throw new IllegalStateException("Unexpected rotation value " + quarterTurns);
        }
    }

    public static boolean isSideways(int degrees) {
        switch(degrees) {
            case 0:
            case 180:
                return false;
            case 90:
            case 270:
                return true;
            default:
                // Only exact right angles are accepted; 45 or 360 throw.
                throw new IllegalArgumentException("Invalid rotation degrees: " + degrees);
        }
    }

    /**
     * Without exactFit a side may be off by one pixel. Example: 640x480 gives 639/481≈1.328 to
     * 641/479≈1.338, which contains an exact 4:3 (≈1.333), so the result is true.
     */
    public static boolean fitsWithin(Size size, boolean exactFit, Size otherSize, boolean otherExactFit) {
        float aspectRatioMin;
        float aspectRatioMax;
        if (exactFit) {
            aspectRatioMax = (float)size.getWidth() / (float)size.getHeight();
            aspectRatioMin = aspectRatioMax;
        } else {
            aspectRatioMax = ((float)size.getWidth() + 1.0F) / ((float)size.getHeight() - 1.0F);
            aspectRatioMin = ((float)size.getWidth() - 1.0F) / ((float)size.getHeight() + 1.0F);
        }

        float otherAspectRatioMin;
        float otherAspectRatioMax;
        if (otherExactFit) {
            otherAspectRatioMax = (float)otherSize.getWidth() / (float)otherSize.getHeight();
            otherAspectRatioMin = otherAspectRatioMax;
        } else {
            otherAspectRatioMax = ((float)otherSize.getWidth() + 1.0F) / ((float)otherSize.getHeight() - 1.0F);
            otherAspectRatioMin = ((float)otherSize.getWidth() - 1.0F) / ((float)otherSize.getHeight() + 1.0F);
        }

        // The two aspect-ratio ranges overlap when each maximum reaches the other's minimum.
        return aspectRatioMax >= otherAspectRatioMin && otherAspectRatioMax >= aspectRatioMin;
    }

    /**
     * Maps src onto the unit square, rotates there, then maps the unit square onto dst, so the
     * rotation keeps the centers aligned.
     */
    public static android.graphics.Matrix buildRotatedMatrix(RectF src, RectF dst, int rotationDegrees) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setRectToRect(src, UNIT_RECT, android.graphics.Matrix.ScaleToFit.FILL);
        matrix.postRotate((float)rotationDegrees);
        matrix.postConcat(unitToRectMatrix(dst));
        return matrix;
    }

    /**
     * Converts to RectF and returns the matrix that maps UNIT_RECT onto that rectangle.
     */
    public static android.graphics.Matrix rectToUnitMatrix(Rect rect) {
        return unitToRectMatrix(new RectF(rect));
    }

    private static android.graphics.Matrix unitToRectMatrix(RectF rect) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setRectToRect(UNIT_RECT, rect, android.graphics.Matrix.ScaleToFit.FILL);
        return matrix;
    }
}
