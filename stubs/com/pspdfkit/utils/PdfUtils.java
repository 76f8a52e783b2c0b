// Stand-in for PSPDFKit (not served by Maven Central): page geometry helpers.
package com.pspdfkit.utils;

import android.graphics.RectF;
import java.util.List;

public final class PdfUtils {
    private PdfUtils() {}

    /** The smallest rectangle that holds all the given ones. */
    public static RectF createPdfRectUnion(List<RectF> rects) {
        RectF union = new RectF();
        for (RectF r : rects) union.union(r);
        return union;
    }
}
