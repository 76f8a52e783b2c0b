package o

/** Switches between the layouts the app offers. */
object FeatureFlags {

    /** Blocks fill two columns by their width (BlocksFragmentView); off, every block is full width. */
    @JvmStatic
    fun isNewBlockLayoutEnabled(): Boolean = true
}
