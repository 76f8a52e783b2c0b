/*
 * Adapts an InputStream to ByteSource: each read checks the timeout and then fills the sink
 * buffer's tail segment, never past that segment's end.
 */
package o

import java.io.IOException
import java.io.InputStream

internal class TypeAliasDescriptor(
        private val source: InputStream,
        private val timeoutValue: IoTimeout
) : ByteSource {

    override fun read(sink: SegmentedBuffer, byteCount: Long): Long {
        // A zero count returns before the sign check, so it never touches the stream or the
        // timeout.
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        try {
            timeoutValue.throwIfReached()
            val tail = sink.writableSegment(1)
            // Example: with tail.limit at 8000 and byteCount 100000, only 192 bytes are requested,
            // stopping at offset 8192 of the segment.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = source.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentRecycler.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only assertion errors flagged by IoErrorChecks are rethrown as IOException; all
            // others propagate unchanged.
            if (IoErrorChecks.isIoFailure(e)) throw IOException(e)
            throw e
        }
    }

    override fun close() = source.close()

    override fun timeout() = timeoutValue

    override fun toString() = "source($source)"
}
