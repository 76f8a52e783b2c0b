package o

import java.io.IOException
import okio.Buffer as ByteSink
import okio.Source as ByteSource
import okio.Timeout as TimeLimit

abstract class ForwardingByteSource(
    @get:JvmName("delegate")
    val delegate: ByteSource
) : ByteSource {
    @Throws(IOException::class)
    override fun read(sink: ByteSink, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout(): TimeLimit = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    override fun toString() = "${javaClass.simpleName}($delegate)"

    @JvmName("_deprecated_delegate")
    @Deprecated(
        message = "moved to val",
        replaceWith = ReplaceWith(expression = "delegate"),
        level = DeprecationLevel.ERROR
    )
    /**
     * Error level blocks Kotlin callers, while the separate JVM name keeps this from clashing with
     * the property's delegate getter.
     */
    fun delegate(): ByteSource = delegate
}
