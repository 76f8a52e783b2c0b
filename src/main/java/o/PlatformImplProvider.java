/*
 * Chooses its PlatformImpl once at construction: TypefaceCreator on API 28 and later,
 * LegacyTypefaceCreator on older releases.
 */
package o;

import android.os.Build;

public final class PlatformImplProvider implements ImplProvider {
   public final PlatformImpl implementation;

   public PlatformImplProvider() {
      PlatformImpl impl;
      if (Build.VERSION.SDK_INT >= 28) {
         impl = new TypefaceCreator();
      } else {
         impl = new LegacyTypefaceCreator();
      }

      this.implementation = impl;
   }
}
