package o

/** Holds shared instances that are set and read elsewhere. */
internal object SharedInstances {
    /**
     * All three start null; readers must handle an unset value.
     */
    @JvmStatic
    var imageCache: ImageCache? = null

    @JvmStatic
    var imageOptions: ImageOptions? = null

    @JvmStatic
    var imageSource: ImageSource? = null
}
