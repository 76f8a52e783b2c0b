package o

interface Flagged : Supplier<Any?> {
    fun isFlagged(): Boolean

    /**
     * [Flagged] which takes a static object and a flag.
     *
     * @property value Object to wrap
     * @property isFlagged Whether it is flagged or not.
     */
    class Fixed(
        private val value: Any,
        private val isFlagged: Boolean = true
    ) : Flagged {
        /**
         * The flag defaults to true when it is omitted.
         */
        override fun isFlagged(): Boolean = isFlagged
        override fun get(): Any? = value
    }

    /**
     * [Flagged] which loads the object to return from its [loader] and indicates
     * through the [loader] whether it is flagged.
     *
     * @property loader Source of the object and of the flag.
     */
    class Loaded(
        private val loader: ConstantLoader
    ) : Flagged {
        /**
         * The flag and the value are read from the loader on each call, so successive calls may
         * disagree.
         */
        override fun isFlagged(): Boolean = loader.isEnabled
        override fun get(): Any? = loader.source.get()
    }
}
