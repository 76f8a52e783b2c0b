/*
 * Builds a new ImageLoader from the builder of the header holder that ServiceLocator holds.
 */
package o

object HeaderViewHolderFactory : () -> ImageLoader {
   override operator fun invoke(): ImageLoader = headerViewHolder()

   fun headerViewHolder(): ImageLoader {
      val builder = ServiceLocator.getHeaderHolder().newBuilder()
      // BatchSize is switched off in the builder's defaults, which are replaced by the returned
      // value.
      builder.defaults = BatchSize.withEnabled(builder.defaults, false)
      return builder.build()
   }
}
