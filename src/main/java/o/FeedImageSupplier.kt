/*
 * Creates a new FeedImage on each call, through invoke or feedImage.
 */
package o

internal object FeedImageSupplier: Function0<FeedImage> {
  override fun invoke(): FeedImage {
    return feedImage()
  }

  fun feedImage(): FeedImage {
    return FeedImage()
  }
}
