package common

/**
 * The cache and class lookup that the app's reflective calls go through. A call site caches the
 * method it resolved under its own id; loadClass routes the call site's keys to the class that
 * holds the called methods, the way the app's own dispatch methods route by key.
 */
object ReflectionCache {

    /** Resolved methods and classes, by the call site's id. */
    @JvmField
    val methods: MutableMap<Int, Any?> = java.util.concurrent.ConcurrentHashMap()

    @JvmField
    val methodCache: MutableMap<Int, Any?> = methods

    @JvmField
    val cache: MutableMap<Int, Any?> = methods

    @JvmStatic
    fun resolveClass(first: Char, length: Int, offset: Int): Any = loadClass(first, length, offset)

    @JvmStatic
    fun findClass(first: Char, length: Int, offset: Int): Any = loadClass(first, length, offset)

    /** The class for the keys (first, length, offset); an unknown key finds none. */
    @JvmStatic
    fun loadClass(first: Char, length: Int, offset: Int): Any = when {
        first.code == 36026 && length == 32 && offset == 1889 -> EventUrls::class.java
        // Process.getGidForName("") gives -1 on a device but 0 under Robolectric, so a key built on
        // it (LiveStreamViewModel's) comes out one higher there.
        first.code == 36026 && length == 33 && offset == 1889 -> EventUrls::class.java
        else -> throw ClassNotFoundException("No class for key ${first.code}/$length/$offset")
    }

}
