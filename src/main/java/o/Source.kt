package o

import okio.Buffer
import okio.Timeout

import java.io.Closeable
import java.io.IOException

/**
 * Pull-style byte source: each read is capped by byteCount, and the caller must close it when
 * done.
 */
interface Source : Closeable {
    /**
     * Reads from this source into `sink`, taking at most `byteCount` bytes,
     * and returns the count reported for the read.
     */
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    /** Returns the timeout for this source.  */
    fun timeout(): Timeout

    /**
     * Closes this source and releases the resources held by this source.
     */
    @Throws(IOException::class)
    override fun close()
}
