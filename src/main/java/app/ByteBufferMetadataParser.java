/*
 * Checks the input buffer's shape before handing it to a subclass's buildMetadata.
 */
package app;

import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

public abstract class ByteBufferMetadataParser implements MetadataParser {
    @Override
    public final Metadata decode(MetadataInputBuffer rushGenerator) {
        ByteBuffer buffer = rushGenerator.data;
        // Subclasses can index the backing array from 0, because anything not at position 0 with
        // an array at offset 0 throws.
        if (buffer.position() != 0 || !buffer.hasArray()
                || buffer.arrayOffset() != 0) {
            throw new IllegalArgumentException();
        }
        // Integer.MIN_VALUE isolates the top flag bit; when it is set, null is returned and
        // nothing is built.
        return (rushGenerator.flags & Integer.MIN_VALUE) != 0
                ? null
                : buildMetadata(rushGenerator, buffer);
    }

    protected abstract Metadata buildMetadata(MetadataInputBuffer rushGenerator, ByteBuffer buffer);
}
