/*
 * Singleton predicate that accepts only the integers 0 and 1.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuo;

final class DataRangeValidator implements zbuo {

   static final zbuo INSTANCE = new DataRangeValidator();

   private DataRangeValidator() {}

   @Override
   public final boolean zba(int fieldNumber) {
      // Negative or larger values are rejected.
      return fieldNumber == 0 || fieldNumber == 1;
   }
}
