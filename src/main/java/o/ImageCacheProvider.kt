/*
 * Builds a new ImageCache on each invocation, stored on disk under the application's cache
 * directory.
 */
package o

internal object ImageCacheProvider : () -> ImageCache {
   override operator fun invoke(): ImageCache = imageCache()

   fun imageCache(): ImageCache {
      val builder = ImageCache.Builder()
      val cacheDir = AppContext.current.application().cacheDir
      // The files go into an image_cache subfolder of cacheDir.
      builder.directory = CachePath.of(cacheDir.resolve("image_cache"))
      return builder.build()
   }
}
