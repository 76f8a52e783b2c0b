/*
 * Draws an animated indicator by handing size and painting to an IndicatorPainter and reading
 * per-segment positions and colors from an IndicatorAnimator, both registered back to this
 * drawable when it is built. Visibility updates cancel the animator when the drawable is not
 * running afterwards, and start it when it becomes visible. Each draw paints the track first and
 * then every segment over it.
 */
package common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

public final class AnimatedIndicatorDrawable<S extends IndicatorSpec> extends AnimatedVisibilityDrawable {
   IndicatorPainter<S> delegate;
   IndicatorAnimator<ObjectAnimator> animator;

   AnimatedIndicatorDrawable(Context context, IndicatorSpec spec, IndicatorPainter<S> delegate, IndicatorAnimator<ObjectAnimator> animator) {
      super(context, spec);
      this.delegate = delegate;
      delegate.registerDrawable(this);
      this.animator = animator;
      animator.registerDrawable(this);
   }

   @Override
   final boolean updateVisibility(boolean visible, boolean restart, boolean animate) {
      boolean changed = super.updateVisibility(visible, restart, animate);
      // Checked after the superclass update, so the animator is cancelled whenever that update
      // leaves the drawable not running.
      if (!this.isRunning()) {
         this.animator.cancel();
      }

      float durationScale = AnimationScaleReader.getAnimatorDurationScale(this.context.getContentResolver());
      // Starting needs visible plus either an explicit animate request or, on API 21 and below, a
      // nonzero animator duration scale from the system settings.
      if (visible && (animate || Build.VERSION.SDK_INT <= 21 && durationScale > 0.0F)) {
         this.animator.start();
      }

      return changed;
   }

   @Override
   public final int getIntrinsicWidth() {
      return this.delegate.getPreferredWidth();
   }

   @Override
   public final int getIntrinsicHeight() {
      return this.delegate.getPreferredHeight();
   }

   @Override
   public final void draw(Canvas canvas) {
      Rect clipBounds = new Rect();
      // Nothing is drawn for empty bounds, when hidden, or when the canvas reports an empty clip;
      // the save here pairs with the restore at the end so the painter's canvas adjustment does
      // not outlast this draw.
      if (!this.getBounds().isEmpty() && this.isVisible() && canvas.getClipBounds(clipBounds)) {
         canvas.save();
         IndicatorPainter<S> painter = this.delegate;
         float fraction = this.getVisibleFraction();
         S spec = painter.spec;
         painter.adjustCanvas(canvas, fraction);
         this.delegate.fillTrack(canvas, this.paint);

         // each segment has a start and end position stored pairwise
         for(int i = 0; i < this.animator.segmentColors.length; ++i) {
            IndicatorPainter<S> segmentPainter = this.delegate;
            Paint segmentPaint = this.paint;
            float[] positions = this.animator.segmentPositions;
            // Segment i reads positions 2i and 2i+1, e.g. segment 1 uses positions[2] and
            // positions[3], so the positions array must hold twice as many entries as
            // segmentColors.
            int index = i << 1;
            segmentPainter.fillIndicator(canvas, segmentPaint, positions[index], this.animator.segmentPositions[index + 1], this.animator.segmentColors[i]);
         }

         canvas.restore();
      }
   }
}
