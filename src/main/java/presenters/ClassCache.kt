package presenters

/**
 * Method cache of the list presenter's hidden-string routine. The class names it is handed stay
 * hidden: loadClass decodes nothing and fails, so the routine ends with that error.
 */
internal object ClassCache {
    @JvmField
    val methods = HashMap<Int, Any?>()

    fun loadClass(marker: Char, length: Int, offset: Int): Any =
        throw UnsupportedOperationException("hidden class name $marker/$length/$offset is not decoded")
}
