/*
 * A message holding two doubles, first and second. Its zzg override picks a result by method
 * number: the memoized flag, zzR's result, a new instance, a DefaultInstanceFactory or the shared
 * default. Any other number stores a flag and returns null.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodePairMessage extends zzec implements zzfm {
   static final BarcodePairMessage DEFAULT_INSTANCE = new BarcodePairMessage();
   public double first;
   private int bitField0;
   /**
    * Starts at 2, a value that zzg's default branch never writes, because that branch stores only
    * 1 or 0.
    */
   private byte memoizedIsInitialized = 2;
   public double second;

   static {
      zzec.zzS(BarcodePairMessage.class, DEFAULT_INSTANCE);
   }

   private BarcodePairMessage() {
   }

   public static BarcodePairMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object zzg(int method, Object arg, Object extra) {
      // Cases are shifted by one, so method 4 lands in case 3 and returns a fresh instance.
      switch(method - 1) {
      case 0:
         return this.memoizedIsInitialized;
      case 2:
         Object[] objects = new Object[]{"", "", ""};
         return zzR(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new BarcodePairMessage();
      case 4:
         return new DefaultInstanceFactory((byte)0);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         byte initialized;
         if (arg != null) {
            initialized = 1;
         } else {
            initialized = 0;
         }

         this.memoizedIsInitialized = (byte)initialized;
         return null;
      }
   }
}
