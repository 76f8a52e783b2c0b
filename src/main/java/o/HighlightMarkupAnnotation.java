/*
 * A highlight markup annotation that always reports AnnotationType.HIGHLIGHT, built either from a
 * page index with its rectangles or from a q1 value and a flag handed straight to the base class.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

import java.util.List;

public class HighlightMarkupAnnotation extends MarkupAnnotationBase {

    public HighlightMarkupAnnotation(int pageIndex, List<RectF> rectList) {
        super(pageIndex);

        setRects(rectList);
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.HIGHLIGHT;
    }

    public HighlightMarkupAnnotation(q1 handle, boolean skipNativeAllocation) {
        super(handle, skipNativeAllocation);
    }
}
