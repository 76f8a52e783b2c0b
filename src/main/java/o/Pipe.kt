package o

import java.io.Closeable

/**
 * Random-access byte storage that hands out sources reading from a given position. Closing is
 * deferred until every source opened with [sourceAt] has been closed as well.
 */
abstract class Pipe(
    sink: Boolean
) : Closeable {
    /** Always false; the constructor argument is not used. */
    private val sink: Boolean = false

    /** The number of open sources from [sourceAt]. Guarded by `this`. */
    internal var readerCount = 0

    /** True once [close] has been called. Guarded by `this`. */
    internal var closed = false

    /**
     * Returns the size of the underlying storage.
     *
     * @throws IllegalStateException if this pipe has been closed.
     */
    fun size(): Long {
        // Only the closed check holds the lock; sizeInternal runs outside it.
        synchronized(this) { check(!closed) { "closed" } }
        return sizeInternal()
    }

    protected abstract fun sizeInternal(): Long

    /**
     * Every source returned here counts as a reader and must be closed, or onClosed never runs
     * after close.
     */
    fun sourceAt(position: Long): ByteSource {
        synchronized(this) {
            check(!closed) { "closed" }
            readerCount++
        }
        return PositionedSource(this, position)
    }

    protected abstract fun readAt(
        position: Long, bytes: ByteArray, bytesOffset: Int, bytesLength: Int
    ): Int

    override fun close() {
        synchronized(this) {
            if (closed) return
            closed = true
            // With readers still open, onClosed is left to the last source to close.
            if (readerCount != 0) return
        }
        // Runs at most once: after closed is set, sourceAt throws, so readerCount cannot rise from
        // zero again.
        onClosed()
    }

    protected abstract fun onClosed()

    internal class PositionedSource(
        private val pipe: Pipe,
        private var position: Long
    ) : ByteSource {
        private var closed = false

        // The position advances only by bytes actually read, so reads continue where the last one
        // stopped.
        override fun read(sink: Buffer, byteCount: Long): Long {
            check(!closed) { "closed" }
            val bytesRead = Pipe.transfer(pipe, position, sink, byteCount)
            if (bytesRead != -1L) {
                position += bytesRead
            }
            return bytesRead
        }

        override fun timeout(): Timeout = Timeout.NONE

        override fun close() {
            // Returning early keeps readerCount from being decremented twice for one source.
            if (closed) return // Already closed.
            closed = true
            synchronized(pipe) {
                pipe.readerCount--
                if (pipe.readerCount != 0 || !pipe.closed) return
            }
            pipe.onClosed()
        }
    }

    companion object {
        /**
         * Copies bytes starting at `position` of `base` into `sink` until either all bytes have been
         * copied or `byteCount` bytes have been copied.
         *
         * @return the number of bytes copied, or -1 if `base` was exhausted and there were no bytes
         * to copy.
         * @throws IllegalArgumentException if `byteCount < 0`.
         */
        @JvmStatic
        fun transfer(
            base: Pipe,
            position: Long,
            sink: Buffer,
            byteCount: Long
        ): Long {
            // totalBytesCopied is an absolute position in base, not a count. For position 100 and
            // byteCount 50, end is 150 and the result is totalBytesCopied - 100.
            require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
            val end = position + byteCount
            var totalBytesCopied = position
            while (totalBytesCopied < end) {
                val tail = sink.writableSegment(1)
                // Each read is capped by both what remains of byteCount and 8192 - tail.limit. For
                // tail.limit 8000 with 500 left, that is 192 bytes.
                val bytesFromBase: Int = base.readAt(
                    totalBytesCopied, tail.data, tail.limit,
                    minOf(
                        end - totalBytesCopied,
                        (8192 - tail.limit).toLong()
                    ).toInt()
                )
                // A -1 from readAt ends the copy. The result is -1 only when nothing was copied in
                // this call; otherwise it is the partial count.
                if (bytesFromBase == -1) {
                    // Give back a segment that received no bytes.
                    if (tail.pos == tail.limit) {
                        // The segment that got no bytes is unlinked and recycled, so sink keeps no
                        // empty tail.
                        sink.head = tail.pop()
                        SegmentPool.recycle(tail)
                    }
                    if (position == totalBytesCopied) return -1L
                    break
                }
                tail.limit += bytesFromBase
                totalBytesCopied += bytesFromBase.toLong()
                // sink.size must grow with tail.limit to stay consistent with the segment data.
                sink.size += bytesFromBase.toLong()
            }
            return totalBytesCopied - position
        }
    }
}
