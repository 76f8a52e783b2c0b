/*
 * Closeable resource that exposes primary and secondary content, an opaque handle and its origin.
 */
package o

import java.io.Closeable

sealed class ResourceHandle : Closeable {
    abstract fun content(): ResourceContent
    abstract fun handle(): Handle
    abstract fun secondaryContent(): ResourceContent
    abstract fun origin(): ResourceOrigin

    abstract class Handle
}
