/*
 * Builds a new ImageLoader for the application, with a disk image cache, a decoder chosen by API
 * level and the shared HTTP call factory.
 */
package o

import android.os.Build

object LazyHeaderViewHolderProvider : () -> ImageLoader {
   override operator fun invoke(): ImageLoader = lazyHeaderViewHolder()

   fun lazyHeaderViewHolder(): ImageLoader {
      val builder = ImageLoader.Builder(AppContext.current.application())
      // ImageCacheProvider is itself a function, so lazy() waits until first use to build the
      // cache.
      builder.imageCache = lazy(ImageCacheProvider)
      val componentsBuilder = ImageComponents.Builder()
      // The platform decoder needs API 28 or newer
      if (Build.VERSION.SDK_INT >= 28) {
         componentsBuilder.factories.add(PlatformImageDecoder.Factory())
      } else {
         // Devices below API 28 use the legacy decoder.
         componentsBuilder.factories.add(LegacyImageDecoder.Factory())
      }
      builder.components = componentsBuilder.build()
      // lazyOf wraps a value that is already fetched, so the call factory is resolved now.
      builder.okHttpCallFactory = lazyOf(ServiceLocator.callFactory())
      return builder.build()
   }
}
