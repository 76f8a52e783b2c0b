/*
 * Hinter drawable that passes the given icon, annotation and configuration to its base with right
 * horizontal and center vertical alignment.
 */
package o;

import android.graphics.drawable.Drawable;

import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable;

public final class RightCenterHinterDrawable extends AlignedAnnotationHinterDrawable {
  public RightCenterHinterDrawable(Drawable icon, PdfAnnotation annotation, PdfViewConfiguration configuration) {
    super(icon, annotation, configuration, HorizontalAlignment.RIGHT, VerticalAlignment.CENTER);
  }
}
