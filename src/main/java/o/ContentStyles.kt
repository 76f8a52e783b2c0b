package o

/**
 * How content is laid out and spaced on a screen; standard is the app's usual one.
 */
class ContentStyles private constructor(val name: String) {
    companion object {
        fun standard(): ContentStyles = ContentStyles("standard")
    }
}
