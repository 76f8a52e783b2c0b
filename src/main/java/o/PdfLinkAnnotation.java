/*
 * Link annotation that reports AnnotationType.LINK and is created either for a page index or from
 * an annotation context with a read-only flag.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1;

public class PdfLinkAnnotation extends AnnotationBase {
    /**
     * Only delegates, but being final it stops subclasses from changing index updates.
     */
    @Override
    public final void updateIndex(int newIndex) {
        super.updateIndex(newIndex);
    }

    /**
     * Rect changes are ignored for links.
     */
    @Override
    public final void onRectsChanged(RectF previousLineRect, RectF newLineRect) {
    }

    public PdfLinkAnnotation(int pageIndex) {
        super(pageIndex);
    }

    public PdfLinkAnnotation(q1 annotationContext, boolean isReadOnly) {
        super(annotationContext, isReadOnly);
    }

    @Override
    public AnnotationType annotationType() {
        return AnnotationType.LINK;
    }
}
