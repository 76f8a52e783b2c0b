/*
 * Track output that discards what it receives: sample reads go through a reused 4096-byte scratch
 * array, buffered samples are skipped by moving the buffer position, and format and metadata calls
 * do nothing.
 */
package o;

import java.io.EOFException;
import java.io.IOException;

public final class PeekBuffer implements TrackOutput {
    private final byte[] buffer;

    {
        buffer = new byte[4096];
    }

    @Override
    public final void format(Format format) {
    }

    @Override
    public final int readSampleData(DataReader input, int length, boolean allowEof) throws IOException {
        // Reads at most 4096 bytes per call, so 10000 bytes take at least three calls.
        int bytesRead = input.read(this.buffer, 0, Math.min(this.buffer.length, length));
        if (bytesRead == -1) {
            if (allowEof) {
                return -1;
            }
            throw new EOFException();
        }
        return bytesRead;
    }

    @Override
    public final void sampleBuffer(ParsableByteArray buffer, int length) {
        buffer.setPosition(buffer.position + length);
    }

    @Override
    public final void sampleMetadata(long presentationTimeUs, int flags, int size, int offset, TrackOutput.CryptoData cryptoData) {
    }
}
