/*
 * Keeps a single RuntimeModuleData built once in the static initializer and returns that same
 * instance from every getCache call.
 */
package o;

public final class CachedRuntimeData {
   private static final RuntimeModuleData<DataKey<Object>, DataEntry<Object>> cachedValue;

   static {
      MediaCodecCryptoException.Holder holder = MediaCodecCryptoException.holder;
      cachedValue = (RuntimeModuleData)((MediaCodecCryptoException.Holder)null).create();
   }

   public static final RuntimeModuleData getCache() {
      return cachedValue;
   }
}
