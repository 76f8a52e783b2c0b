/*
 * Immutable star rating with a positive maximum and either a value in [0, maxStars] or -1 meaning
 * unrated, restorable from a bundle. Equality and hashing use both fields.
 */
package o;

import java.util.Arrays;

public final class StarRating extends AbstractRating {
   /**
    * Both bundle keys are resolved once, at class load.
    */
   private static final String KEY_MAX_STARS = (String) StringResolver.resolve(new Object[]{Integer.valueOf(1)},
         -1608005778, 1608005781, 1);
   private static final String KEY_STAR_RATING = (String) StringResolver.resolve(new Object[]{Integer.valueOf(2)},
         -1608005778, 1608005781, 2);
   // Restores a rating from a bundle; bundles of another rating type are rejected.
   public static final BundleRestorable.Creator<StarRating> CREATOR = bundle -> {
      if (bundle.getInt(StarRating.KEY_RATING_TYPE, -1) != 2) {
         throw new IllegalArgumentException();
      }
      // A missing max defaults to 5, and a missing rating reads as -1, which selects the unrated
      // constructor.
      int maxStars = bundle.getInt(StarRating.KEY_MAX_STARS, 5);
      float starRating = bundle.getFloat(StarRating.KEY_STAR_RATING, -1.0F);
      // For example, max 5 with rating 3.5 builds a rated instance, while rating 6 makes the
      // constructor throw.
      return starRating == -1.0F ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
   };
   private final int maxStars;
   private final float starRating;

   private StarRating(int maxStars) {
      if (maxStars > 0) {
         this.maxStars = maxStars;
         // -1 marks "unrated" and lies outside the valid range, so it cannot collide with a real
         // rating.
         this.starRating = -1.0F;
      } else {
         throw new IllegalArgumentException("maxStars must be a positive integer");
      }
   }

   private StarRating(int maxStars, float starRating) {
      if (maxStars > 0) {
         // Both bounds are inclusive, so 0 and maxStars are accepted; NaN fails both comparisons
         // and is rejected.
         boolean inRange = starRating >= 0.0F && starRating <= (float)maxStars;

         if (inRange) {
            this.maxStars = maxStars;
            this.starRating = starRating;
         } else {
            throw new IllegalArgumentException("starRating is out of range [0, maxStars]");
         }
      } else {
         throw new IllegalArgumentException("maxStars must be a positive integer");
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same two fields that equals compares.
      return Arrays.hashCode(new Object[]{this.maxStars, this.starRating});
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      if (other instanceof StarRating) {
         StarRating rating = (StarRating)other;
         if (this.maxStars == rating.maxStars) {
            // Ratings are compared with ==, so two unrated instances with the same maximum are
            // equal.
            if (this.starRating == rating.starRating) {
               result = true;
            }
         }
      }

      return result;
   }
}
