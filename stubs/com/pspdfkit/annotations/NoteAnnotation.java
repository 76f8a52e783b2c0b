// Stand-in for PSPDFKit (not served by Maven Central): a note pinned at a place on a page.
package com.pspdfkit.annotations;

import android.graphics.RectF;

public class NoteAnnotation extends Annotation {
    private final String iconName;

    public NoteAnnotation(int pageIndex, RectF rect, String contents, String iconName) {
        super(AnnotationType.NOTE, pageIndex, rect);
        this.iconName = iconName;
        setContents(contents);
    }

    public String getIconName() { return iconName; }
}
