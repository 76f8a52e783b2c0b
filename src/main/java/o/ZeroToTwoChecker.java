/*
 * Shared singleton check that accepts only the integers 0, 1 and 2.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class ZeroToTwoChecker implements zzeg {
   static final zzeg INSTANCE = new ZeroToTwoChecker();

   private ZeroToTwoChecker() {
   }

   @Override
   public final boolean zza(int value) {
      return value == 0 || value == 1 || value == 2;
   }
}
