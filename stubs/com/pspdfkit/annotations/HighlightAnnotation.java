// Stand-in for PSPDFKit (not served by Maven Central): a text highlight made of one rectangle per marked line.
package com.pspdfkit.annotations;

import android.graphics.RectF;
import java.util.ArrayList;
import java.util.List;

public class HighlightAnnotation extends Annotation {
    private final List<RectF> rects;

    public HighlightAnnotation(int pageIndex, List<RectF> rects) {
        super(AnnotationType.HIGHLIGHT, pageIndex, union(rects));
        this.rects = new ArrayList<>(rects);
    }

    public List<RectF> getRects() { return rects; }

    private static RectF union(List<RectF> rects) {
        RectF all = new RectF();
        for (RectF r : rects) all.union(r);
        return all;
    }
}
