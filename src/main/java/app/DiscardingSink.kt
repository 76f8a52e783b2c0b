/*
 * Discards everything written to it, as an okio Sink with no-op flush and close and no timeout.
 */
package app

import java.io.EOFException
import okio.Buffer
import okio.Sink
import okio.Timeout

class DiscardingSink : Sink {
    // Drops the written bytes instead of storing them.
    @Throws(EOFException::class)
    override fun write(source : Buffer, byteCount : Long) {
        // Skipping more bytes than the buffer holds throws EOFException.
        source.skip(byteCount)
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {
    }

    override fun flush() {
    }
}
