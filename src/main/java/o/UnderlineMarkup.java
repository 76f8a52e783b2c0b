/*
 * Underline text-markup annotation, built from internal data or from a page index and rectangles,
 * that always reports its type as UNDERLINE.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public final class UnderlineMarkup extends TextMarkupBase {
    public UnderlineMarkup(q1 internalData, boolean flag) {
        super(internalData, flag);
    }

    public UnderlineMarkup(int pageIndex, java.util.List<RectF> rects) {
        super(pageIndex);
        // Rects are set after the base constructor has stored the page index.
        setRects(rects);
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.UNDERLINE;
    }
}
