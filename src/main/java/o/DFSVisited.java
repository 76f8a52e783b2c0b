/*
 * Reads one tag/value pair from a table of fixed-size entries in the header's byte order, storing
 * it in the inherited tag and value fields.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DFSVisited extends BinaryStructures.Entry {
    public DFSVisited(StructureReader reader, BinaryStructures.Header header, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each entry is 16 bytes: an 8-byte tag followed by an 8-byte value.
        long entryOffset = offset + (index << 4);
        // For index 3 the tag is read at offset + 48 and the value at offset + 56.
        reader.read(buffer, entryOffset, 8);
        tag = buffer.getLong();
        reader.read(buffer, entryOffset + 8, 8);
        value = buffer.getLong();
    }
}
