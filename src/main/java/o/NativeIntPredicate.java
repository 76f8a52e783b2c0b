/*
 * Singleton predicate that accepts an int only when EnumNumbers.forNumber returns a nonzero result
 * for it.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

final class NativeIntPredicate implements zzeg {
   static final zzeg INSTANCE = new NativeIntPredicate();

   @Override
   public final boolean zza(int value) {
      return EnumNumbers.forNumber(value) != 0;
   }

   private NativeIntPredicate() {
   }
}
