package o

import java.util.Collections

/**
 * The reflective call cache the app's code goes through: resolved Methods kept by key, and the
 * classes behind them looked up by key. Only the node URL builders ([NodeUrls], keys 36026, 32,
 * 1889) are known here; any other key names a hidden class and is refused.
 */
object ReflectionCache {
    @JvmField
    val methods: MutableMap<Int, Any?> = Collections.synchronizedMap(HashMap())

    @JvmField
    val methodCache: MutableMap<Int, Any?> = methods

    @JvmField
    val cache: MutableMap<Int, Any?> = methods

    @JvmStatic
    fun loadClass(first: Char, length: Int, key: Int): Any {
        if (first.code == 36026 && length == 32 && key == 1889) return NodeUrls::class.java
        throw ClassNotFoundException("hidden class ${first.code}/$length/$key")
    }

    @JvmStatic
    fun resolveClass(first: Char, length: Int, key: Int): Any = loadClass(first, length, key)
}
