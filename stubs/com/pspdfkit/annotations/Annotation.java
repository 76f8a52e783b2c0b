// Stand-in for PSPDFKit (not served by Maven Central): an annotation on one page: its type, page, contents, creator and
// creation date, kept in a property store that callers read by key (1 = page, 7 = creation date, 10 = colour).
package com.pspdfkit.annotations;

import android.graphics.RectF;
import com.pspdfkit.internal.AnnotationProperties;
import java.util.Date;

public abstract class Annotation {
    public static final int PROPERTY_PAGE = 1;
    public static final int PROPERTY_CREATED = 7;

    public final AnnotationProperties propertyManager = new AnnotationProperties();
    private final AnnotationType type;
    private final RectF boundingBox;
    private String contents;
    private String creator;

    protected Annotation(AnnotationType type, int pageIndex, RectF boundingBox) {
        this.type = type;
        this.boundingBox = new RectF(boundingBox);
        propertyManager.a(PROPERTY_PAGE, pageIndex);
        propertyManager.a(PROPERTY_CREATED, new Date());
    }

    public AnnotationType getType() { return type; }
    public int getPageIndex() { return propertyManager.a(PROPERTY_PAGE, Integer.MIN_VALUE); }
    public String getContents() { return contents; }
    public void setContents(String contents) { this.contents = contents; }
    public String getCreator() { return creator; }
    public void setCreator(String creator) { this.creator = creator; }

    /** Copies the bounds into the given rectangle, or a new one when it is null. */
    public RectF getBoundingBox(RectF out) {
        RectF result = out != null ? out : new RectF();
        result.set(boundingBox);
        return result;
    }
}
