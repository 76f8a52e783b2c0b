package o

/**
 * Cache of the methods that hidden calls look up by key. The classes that hold those methods are
 * named by hidden strings, which are not decoded here: loading one fails.
 */
object HiddenMethods {
    @JvmField
    val methodCache = HashMap<Int, Any?>()

    @JvmStatic
    fun loadClass(first: Char, second: Int, third: Int): Any =
        throw ClassNotFoundException("hidden class $first/$second/$third")
}
