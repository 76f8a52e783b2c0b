/*
 * Smooth scroller whose speed is fixed per inch of screen rather than per raw pixel.
 */
package o;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

final class SpeedPerPixelScroller extends LinearSmoothScroller {
   private SpeedAwareLinearLayoutManager layoutManager;

   @Override
   public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // Milliseconds per pixel, scaled so each 100 ms covers one inch: at densityDpi 400 this is
      // 0.25 ms per pixel, so 1000 px takes 250 ms.
      return 100.0F / displayMetrics.densityDpi;
   }

   SpeedPerPixelScroller(SpeedAwareLinearLayoutManager layoutManager, Context context) {
      super(context);
      this.layoutManager = layoutManager;
   }
}
