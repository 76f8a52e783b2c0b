/*
 * Draws a hinter icon at the midpoint of an annotation's right edge, shifted sideways on screen by
 * a configured offset. The constructor registers the drawable as a property listener and computes
 * the first anchor. updatePosition copies the annotation bounds into pdfBounds and sets the PDF
 * anchor, and applyMatrix maps that anchor to screen space and centers the bounds on it. release
 * unregisters the listener.
 */
package o;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.pspdfkit.internal.rh;
import com.pspdfkit.internal.wp;

public final class RightEdgeHinterDrawable extends BaseHinterDrawable implements rh {
  private final int horizontalOffset;

  public RightEdgeHinterDrawable(Drawable drawable, PdfAnnotation annotation, PdfViewConfiguration configuration) {
    super(drawable, annotation, configuration);
    horizontalOffset = configuration.hinterOffset;
    annotation.propertyManager.addOnAnnotationPropertyChangeListener(this);
    updatePosition();
  }

  @Override
  public final void applyMatrix(Matrix matrix) {
    super.applyMatrix(matrix);
    wp.a(pdfPoint, screenPoint, matrix);

    // The offset is added after the matrix mapping, so it stays the same size at any matrix scale.
    screenPoint.x = screenPoint.x + horizontalOffset;
    screenBounds.top = screenPoint.y - halfHeight;
    screenBounds.bottom = screenPoint.y + halfHeight;
    screenBounds.left = screenPoint.x - halfWidth;
    screenBounds.right = screenPoint.x + halfWidth;
    screenBounds.round(roundedBounds);
  }

  @Override
  public final void release() {
      super.release();
      annotation.propertyManager.removeOnAnnotationPropertyChangeListener(this);
  }

  @Override
  protected final void updatePosition() {
      annotation.copyBounds(pdfBounds);
      PointF point = pdfPoint;
      float right = this.pdfBounds.right;
      RectF pdfRect = this.pdfBounds;
      // This is the vertical midpoint: for top 700 and bottom 600 it gives 700 - 100 * 0.5 = 650.
      float centerY = pdfRect.top - (pdfRect.top - pdfRect.bottom) * 0.5f;
      point.set(right, centerY);
      super.updatePosition();
  }

  @Override
  public final void onAnnotationPropertyChange(PdfAnnotation annotation,
      int property, Object oldValue, Object newValue) {
    // Only property code 9 triggers a reposition; all other property changes are ignored.
    if (property == 9) {
      updatePosition();
    }
  }

}
