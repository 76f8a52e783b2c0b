/*
 * Sealed base whose subclasses configure a CacheBuilder and carry an optional callback.
 */
package o

sealed class CacheConfiguration {
    open var callback: (() -> Unit)? = null

    abstract fun CacheBuilder.configure()
}
