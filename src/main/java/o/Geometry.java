package o;

public final class Geometry {
   // Largest distance from the point (x, y) to a corner of the rectangle (0, 0, width, height).
   public static float maxDistanceToCorners(float x, float y, float width, float height) {
      double dxLeft = (double)(0.0F - x);
      double dyTop = (double)(0.0F - y);
      float topLeft = (float)Math.hypot(dxLeft, dyTop);
      double dxRight = (double)(width - x);
      float topRight = (float)Math.hypot(dxRight, dyTop);
      double dyBottom = (double)(height - y);
      // Example: the point (1, 1) in a 4 by 5 rectangle gives corner distances √2, √10, 5 and √17,
      // so the result is 5.
      return max3(topLeft, topRight, (float)Math.hypot(dxRight, dyBottom), (float)Math.hypot(dxLeft, dyBottom));
   }

   // Returns the largest of the four values.
   private static float max3(float first, float second, float third, float fourth) {
      // Ties fall through to later comparisons, but the value returned is still the maximum.
      if (!(first > second) || !(first > third) || !(first > fourth)) {
         if (second > third && second > fourth) {
            first = second;
         } else if (third > fourth) {
            first = third;
         } else {
            first = fourth;
         }
      }

      return first;
   }
}
