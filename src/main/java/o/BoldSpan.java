/*
 * Draws text with simulated bold, setting fake-bold for both measuring and drawing so measured
 * width matches the drawn glyphs.
 */
package o;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class BoldSpan extends MetricAffectingSpan {
   @Override
   public final void updateMeasureState(TextPaint paint) {
      paint.setFakeBoldText(true);
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      paint.setFakeBoldText(true);
   }
}
