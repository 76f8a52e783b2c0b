/*
 * Mutable, nullable holder for one image load's source, URI, options and listener; the first three
 * sit behind getter and setter pairs, while the listener is a public JvmField.
 */
package o

/**
 * As a data class, equals and hashCode cover all four fields, so changing one after using the
 * object as a hash key moves its hash.
 */
internal data class ImageRequest(
  private var imageSource: ImageSource? = null,
  private var uri: ImageUri? = null,
  private var imageOptions: ImageOptions? = null,
  @JvmField var imageListener: ImageListener? = null
) {

  fun getImageSource(): ImageSource? = imageSource

  fun setImageSource(source: ImageSource?) {
    this.imageSource = source
  }

  fun getUri(): ImageUri? = uri

  fun setUri(uri: ImageUri?) {
    this.uri = uri
  }

  fun getImageOptions(): ImageOptions? = imageOptions

  fun setImageOptions(imageOptions: ImageOptions?) {
    this.imageOptions = imageOptions
  }

  // Labels are kept exactly as the shipped output prints them.
  override fun toString(): String =
    "getChildAt(findIgnoreUnknownProperties=$imageSource, native_onBookmarkMouseUpEvent=$uri, BuiltInFictitiousFunctionClassFactory=$imageOptions, ProtoBufTypeBuilder=$imageListener)"
}
