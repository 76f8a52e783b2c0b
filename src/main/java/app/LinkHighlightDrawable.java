/*
 * Draws a rounded highlight rectangle over a link annotation. updateTransformation maps the
 * annotation's page box into view coordinates and sets the corner radius and integer bounds that
 * draw uses. The first draw starts a one-time sequence: a short pulse driven by
 * HighlightPulseListener, then a fade of the two static paints' alpha from 120 to 0. Because the
 * paints are static, every instance draws with whatever alpha the latest fade has reached.
 */
package app;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.internal.ik;

public final class LinkHighlightDrawable extends TransformedDrawable {

  /**
   * Shared by all instances; DARKEN blending keeps the darker of highlight and page per channel.
   */
  public static final Paint fillPaint;
  public static final Paint strokePaint;

  static {
    Xfermode multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setXfermode(multiplyMode);
    fillPaint.setAlpha(120);
    strokePaint = new Paint();
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setXfermode(multiplyMode);
    strokePaint.setAlpha(120);
  }

  final LinkAnnotationModel linkAnnotation;

  public float radiusScale;

  public int minRadius;

  public int maxRadius;

  public int insetAmount;

  public int animationTarget;

  float strokeInset;

  private final RectF boundsRect;
  private float cornerRadius;
  private boolean firstDraw;

  public LinkHighlightDrawable(LinkAnnotationModel annotation) {
    ik.a(annotation, "linkAnnotation");
    linkAnnotation = annotation;
    boundsRect = new RectF();
    firstDraw = true;
  }

  /**
   * Alpha and color filters are ignored; visible opacity comes only from the fade on the shared
   * paints.
   */
  @Override
  public final void setAlpha(int alpha) {
    // Not supported.
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    // Not supported.
  }

  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public final void updateTransformation(Matrix matrix) {
    ik.a(matrix, "matrix");
    super.updateTransformation(matrix);

    // The radius becomes height times radiusScale, clamped to minRadius and maxRadius; e.g. height
    // 40, scale 0.25 and limits 4 and 8 give 8.
    this.cornerRadius = (float) minRadius;

    RectF localRect = new RectF();

    // Store bounds relative to the PDF page.
    RectF boundsRect = this.boundsRect;
    localRect.set(linkAnnotation.getBoundingBox(null));
    // Negative dx widens and positive dy shrinks the box: with insetAmount 2, a 10 by 20 box
    // becomes 14 by 16.
    localRect.inset(-insetAmount, insetAmount);
    boundsRect.set(localRect);

    // Map bounds into view coordinates.
    matrix.mapRect(boundsRect);

    // Set local bounds of the drawable.
    this.cornerRadius = Math.max(cornerRadius, Math.max(minRadius, Math.min(boundsRect.height() * radiusScale, maxRadius)));
    final Rect bounds = getBounds();
    // Left and top are truncated and right and bottom rounded up, so for non-negative coordinates
    // the integer bounds cover the float rectangle.
    bounds.set((int) boundsRect.left, (int) boundsRect.top, (int) Math.ceil(boundsRect.right), (int) Math.ceil(boundsRect.bottom));
  }

  @Override
  public final void draw(Canvas canvas) {
    if (firstDraw) {
      firstDraw = false;
      ValueAnimator animator1 = ObjectAnimator.ofFloat(0, animationTarget);
      animator1.addUpdateListener(new HighlightPulseListener(LinkHighlightDrawable.this));
      animator1.setDuration(150);
      animator1.setInterpolator(new DecelerateInterpolator());
      animator1.setRepeatMode(ValueAnimator.REVERSE);
      animator1.setRepeatCount(1);
      // The fade starts from the shared fill alpha, which is restored to 120 here because an
      // earlier fade may have left it at zero.
      fillPaint.setAlpha(120);
      strokePaint.setAlpha(120);
      ValueAnimator animator2 = ObjectAnimator.ofInt(fillPaint.getAlpha(), 0);
      animator2.addUpdateListener(animation -> {
        int alpha = (int) animation.getAnimatedValue();
        strokePaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);
        LinkHighlightDrawable.this.invalidateSelf();
      });
      animator2.setDuration(1500);
      animator2.setInterpolator(new AccelerateInterpolator());
      AnimatorSet animatorSet = new AnimatorSet();
      // The pulse rises to animationTarget in 150 ms and reverses once, about 300 ms in all,
      // before the 1500 ms fade begins.
      animatorSet.playSequentially(animator1, animator2);
      animatorSet.start();

      invalidateSelf();
    }

    RectF temp = tempRect;

    temp.set(boundsRect);

    // A nonzero strokeInset grows only the drawn copy on every side, leaving boundsRect unchanged.
    if (strokeInset != 0.0f) {
      temp.inset(-strokeInset, -strokeInset);
    }
    canvas.drawRoundRect(temp, cornerRadius, cornerRadius, fillPaint);
    canvas.drawRoundRect(temp, cornerRadius, cornerRadius, strokePaint);
  }

  private static final RectF tempRect = new RectF();

  public static void invalidateBuffer(LinkHighlightDrawable drawable) {
    drawable.invalidateSelf();
  }
}
