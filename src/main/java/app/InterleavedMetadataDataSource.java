/*
 * Wraps a read-only stream in which fixed-size chunks of payload alternate with metadata blocks,
 * and passes only the payload to the caller. The remaining field counts payload bytes left in the
 * current chunk; when it reaches zero, the next read consumes a length byte and the metadata block
 * before it returns payload again. Each non-empty metadata block, with trailing zero bytes
 * trimmed, goes to the Listener. Opening and closing are not handled here: open and close throw,
 * and reads go straight to the delegate.
 */
package app;

import android.net.Uri;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

final class InterleavedMetadataDataSource implements DataSource {
    private final DataSource delegate;
    private final int chunkSize;
    private final Listener listener;
    /**
     * One-byte scratch buffer, reused for every metadata length byte.
     */
    private final byte[] lengthBuffer;
    /**
     * Payload bytes left before the next metadata block; it starts at chunkSize, drops with each
     * read and is reset after each block.
     */
    private int remaining;

    public InterleavedMetadataDataSource(final DataSource delegate, final int chunkSize, final Listener listener) {
        // A chunk size of zero or less is rejected with IllegalArgumentException.
        if (chunkSize > 0) {
            this.delegate = delegate;
            this.chunkSize = chunkSize;
            this.listener = listener;
            this.lengthBuffer = new byte[1];
            this.remaining = chunkSize;
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final void addTransferListener(final TransferListener transferListener) {
        this.delegate.addTransferListener(transferListener);
    }

    @Override
    public final long open(final DataSpec dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int read(final byte[] buffer, int offset, final int length) throws IOException {
        if (this.remaining == 0) {
            // After each chunk comes one length byte (in units of 16 bytes) followed by that much metadata.
            if (this.delegate.read(this.lengthBuffer, 0, 1) == -1) {
                return -1;
            }
            // The byte is read unsigned and multiplied by 16, so a byte of 0x03 means 48 metadata
            // bytes, 0xFF means 4080, and 0 means no metadata at all.
            final int metadataLength = (this.lengthBuffer[0] & 0xFF) << 4;
            if (metadataLength != 0) {
                final byte[] metadata = new byte[metadataLength];
                int bytesLeft = metadataLength;
                int position = 0;
                // The delegate may return fewer bytes than asked, so the loop reads until the
                // block is full; if the stream ends partway, -1 is returned and remaining stays 0.
                while (bytesLeft > 0) {
                    final int bytesRead = this.delegate.read(metadata, position, bytesLeft);
                    if (bytesRead == -1) {
                        return -1;
                    }
                    position += bytesRead;
                    bytesLeft -= bytesRead;
                }
                // Drop the trailing zero padding.
                int trimmedLength;
                // For example, a 48-byte block whose last 10 bytes are zero gives a trimmed length
                // of 38; an all-zero block gives 0 and no callback.
                for (trimmedLength = metadataLength; trimmedLength > 0 && metadata[trimmedLength - 1] == 0; --trimmedLength) {}
                if (trimmedLength > 0) {
                    this.listener.onMetadata(new ParsableByteArray(metadata, trimmedLength));
                }
            }
            this.remaining = this.chunkSize;
        }
        // The read is capped at remaining so it never runs into the next metadata block: with 5
        // bytes remaining and 100 requested, at most 5 are read.
        final int bytesRead = this.delegate.read(buffer, offset, Math.min(this.remaining, length));
        // End of stream (-1) must not be subtracted, or remaining would grow.
        if (bytesRead != -1) {
            this.remaining -= bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final Uri getUri() {
        return this.delegate.getUri();
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return this.delegate.getResponseHeaders();
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    public interface Listener
    {
        void onMetadata(final ParsableByteArray metadata);
    }
}
