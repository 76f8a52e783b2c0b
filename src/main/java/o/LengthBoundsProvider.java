/*
 * Works out the rectangle a drawable should take from an optional width/height spec, the available
 * maximum width and the font size. With no spec, the drawable is only shrunk to fit the width.
 * With a spec, "%" widths scale maxWidth, "em" lengths scale the font size and other units count
 * as pixels. A missing dimension follows the drawable's aspect ratio.
 */
package o;

import android.graphics.Rect;

public final class LengthBoundsProvider extends BoundsProvider {
   @Override
   public final Rect getBounds(BoundsRequest request) {
      LengthSpec spec = request.spec;
      Rect bounds = request.drawable.getBounds();
      int maxWidth = request.maxWidth;
      float fontSize = request.fontSize;
      if (spec == null) {
         if (bounds.width() > maxWidth) {
            // Example: 400x300 bounds with maxWidth 200 give scale 2 and a 200x150 rect; a
            // drawable that already fits keeps its own bounds.
            float scale = (float)bounds.width() / (float)maxWidth;
            return new Rect(0, 0, maxWidth, (int)((float)bounds.height() / scale + 0.5F));
         } else {
            return bounds;
         }
      } else {
         LengthSpec.Length width = spec.width;
         LengthSpec.Length height = spec.height;
         float aspectRatio = (float)bounds.width() / (float)bounds.height();
         if (width != null) {
            int widthPx;
            if ("%".equals(width.unit)) {
               widthPx = (int)((float)maxWidth * (width.value / 100.0F) + 0.5F);
            } else {
               widthPx = resolveLength(width, fontSize);
            }

            int heightPx;
            // A percentage height is ignored because only width has a reference value, so height
            // follows the aspect ratio. Example: 50% of a 300 maxWidth gives width 150, and a 2:1
            // drawable then gets height 75.
            if (height != null && !"%".equals(height.unit)) {
               heightPx = resolveLength(height, fontSize);
            } else {
               heightPx = (int)((float)widthPx / aspectRatio + 0.5F);
            }

            return new Rect(0, 0, widthPx, heightPx);
         } else if (height != null && !"%".equals(height.unit)) {
            int heightPx = resolveLength(height, fontSize);
            return new Rect(0, 0, (int)((float)heightPx * aspectRatio + 0.5F), heightPx);
         } else {
            // With no usable dimension the intrinsic bounds are kept, even when they are wider
            // than maxWidth.
            return bounds;
         }
      }
   }

   /**
    * Rounds half up for positive values; for example, 1.25em at font size 14 is 17.5, which
    * becomes 18.
    */
   private static int resolveLength(LengthSpec.Length length, float fontSize) {
      float value;
      if ("em".equals(length.unit)) {
         value = length.value * fontSize;
      } else {
         value = length.value;
      }

      return (int)(value + 0.5F);
   }
}
