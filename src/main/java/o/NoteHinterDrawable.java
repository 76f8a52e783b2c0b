/*
 * Wraps a drawable as an annotation hinter whose horizontal and vertical alignments are both fixed
 * to CENTER, passing the given checker and annotation unchanged to the parent constructor.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class NoteHinterDrawable extends AlignedAnnotationHinterDrawable {
    public NoteHinterDrawable(Drawable drawable, HintChecker checker, HintAnnotation annotation) {
        super(drawable, checker, annotation, AlignedAnnotationHinterDrawable.HorizontalAlignment.CENTER, AlignedAnnotationHinterDrawable.VerticalAlignment.CENTER);
    }
}
