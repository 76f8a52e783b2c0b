/*
 * Boxes one boolean with value equality; FALSE is a shared instance for the false case.
 */
package o;

public final class FlagValue {
   public static final FlagValue FALSE = new FlagValue(false);
   public final boolean enabled;

   public FlagValue(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         boolean result;
         if (this.enabled == ((FlagValue)other).enabled) {
            result = equal;
         } else {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Gives 0 for true and 1 for false; it depends only on enabled, matching equals.
      return !this.enabled ? 1 : 0;
   }
}
