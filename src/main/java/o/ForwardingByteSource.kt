/*
 * Wraps another Okio source and passes reads, timeouts and closing straight to it, so a subclass
 * overrides only the calls it changes.
 */
package o

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout
abstract class ForwardingByteSource(
    @get:JvmName("delegate")
    val delegate: Source
) : Source {
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    override fun toString() = "${javaClass.simpleName}($delegate)"

    /**
     * Kotlin callers get a compile error here; the separate JVM name keeps this method from
     * clashing with the property's getter, which is also named delegate.
     */
    @JvmName("_deprecated_delegate")
    @Deprecated(
        message = "moved to val",
        replaceWith = ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR
    )
    fun delegate(): Source = delegate
}
